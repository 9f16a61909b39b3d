// Stand-in for net.minecraft.client.gui.components.toasts.ToastComponent: the toast layer; no toasts are shown here.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    /**
     * Draws no toasts here, unlike the real layer.
     */
    public void m_94920_(GuiGraphics guiGraphics) {
    }
}
