// Stand-in for net.minecraft.client.gui.components.AbstractButton: a widget pressed by click or Enter/Space.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_280139_(guiGraphics, Minecraft.m_91087_().f_91062_, getFGColor());
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!f_93623_ || !f_93624_) {
            return false;
        }
        // Enter, Space and keypad Enter press the button.
        if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
            // No click sound plays here, unlike the game's button on a key press.
            m_5691_();
            return true;
        }
        return false;
    }
}
