// Stand-in for net.minecraft.client.gui.components.AbstractSliderButton: a widget holding a 0..1 value set by mouse or arrows.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the label; the real slider also draws its track and handle.
        m_280139_(guiGraphics, Minecraft.m_91087_().f_91062_, getFGColor());
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    // The handle is 8 pixels wide, so the track runs from x + 4 to x + width - 4.
    protected void setValueFromMouse(double mouseX) {
        setSliderValue((mouseX - (m_252754_() + 4)) / (f_93618_ - 8));
    }

    protected void setSliderValue(double value) {
        double old = f_93577_;
        f_93577_ = Math.max(0.0D, Math.min(1.0D, value));
        if (old != f_93577_) {
            m_5697_();
        }
        m_5695_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Left / right arrows nudge the value by one pixel of track.
        if (keyCode == 263 || keyCode == 262) {
            float step = keyCode == 263 ? -1.0F : 1.0F;
            setSliderValue(f_93577_ + step / (f_93618_ - 8));
            return true;
        }
        return false;
    }
}
