// Stand-in for net.minecraft.world.level.block.RenderShape: how a block's model is drawn.
package net.minecraft.world.level.block;

public enum RenderShape {
    /**
     * Minecraft also has INVISIBLE.
     */
    ENTITYBLOCK_ANIMATED, MODEL
}
