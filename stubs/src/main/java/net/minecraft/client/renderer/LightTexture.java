// Stand-in for net.minecraft.client.renderer.LightTexture: the light map; updating it does nothing here.
package net.minecraft.client.renderer;

public class LightTexture {
    public void m_109881_(float partialTick) {
    }
}
