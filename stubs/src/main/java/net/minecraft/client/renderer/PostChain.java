// Stand-in for net.minecraft.client.renderer.PostChain: a post-processing effect known by its id; processing does nothing.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class PostChain {
    private final String name;

    public PostChain(ResourceLocation location) {
        this.name = location.toString();
    }

    public String m_110022_() {
        return name;
    }

    public void m_110023_(float partialTick) {
    }
}
