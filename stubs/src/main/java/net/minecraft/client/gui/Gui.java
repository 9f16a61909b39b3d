// Stand-in for net.minecraft.client.gui.Gui: the in-game HUD; here only gives the font to overlays.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Font m_93082_() {
        return minecraft.f_91062_;
    }
}
