// Stand-in for net.minecraft.client.renderer.ShaderInstance: a shader program handle; there are no real shaders here.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
