// Stand-in for net.minecraftforge.client.gui.overlay.ForgeGui: the HUD handed to overlays.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
    /**
     * Adds nothing to Gui, unlike Forge's, which has getFont and leftHeight.
     */
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }
}
