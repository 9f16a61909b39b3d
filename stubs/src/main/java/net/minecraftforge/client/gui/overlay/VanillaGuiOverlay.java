// Stand-in for net.minecraftforge.client.gui.overlay.VanillaGuiOverlay: the vanilla HUD layers (drawing does nothing here).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    /**
     * Only three of Forge's vanilla layers exist here.
     */
    CROSSHAIR("crosshair"),
    HOTBAR("hotbar"),
    EXPERIENCE_BAR("experience_bar");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id), (gui, guiGraphics, partialTick, width, height) -> {
        });
    }

    /** The same instance every call, so listeners may compare with ==. */
    public NamedGuiOverlay type() {
        return type;
    }
}
