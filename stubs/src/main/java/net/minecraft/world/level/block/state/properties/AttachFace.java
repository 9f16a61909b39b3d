// Stand-in for net.minecraft.world.level.block.state.properties.AttachFace: which surface a block is attached to.
package net.minecraft.world.level.block.state.properties;

/**
 * Minecraft's also implements StringRepresentable.
 */
public enum AttachFace {
    FLOOR("floor"),
    WALL("wall"),
    CEILING("ceiling");

    private final String name;

    AttachFace(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
