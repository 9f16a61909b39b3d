// Stand-in for net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer: base of custom item renderers.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
    public BlockEntityWithoutLevelRenderer() {
    }
}
