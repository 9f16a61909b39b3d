// Stand-in for net.minecraft.client.renderer.RenderType: a named render layer.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LINES = new RenderType("lines");

    private final String name;

    public RenderType(String name) {
        this.name = name;
    }

    /**
     * Holds only the name, with no vertex format or render state, unlike Minecraft's line render
     * type.
     */
    public static RenderType m_110504_() {
        return LINES;
    }

    @Override
    public String toString() {
        return name;
    }
}
