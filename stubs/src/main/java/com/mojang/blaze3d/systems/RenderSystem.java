// Stand-in for com.mojang.blaze3d.systems.RenderSystem: GL state calls do nothing; shader colour and the model-view stack are remembered.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class RenderSystem {
    public static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static final PoseStack modelViewStack = new PoseStack();

    public static void viewport(int x, int y, int width, int height) {
    }

    public static void clear(int mask, boolean checkError) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    /**
     * The supplier is ignored here, unlike Minecraft's RenderSystem, which keeps the supplied
     * shader as the current one.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void resetTextureMatrix() {
    }

    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {
    }

    public static PoseStack getModelViewStack() {
        return modelViewStack;
    }

    public static void applyModelViewMatrix() {
    }

    public static void setInverseViewRotationMatrix(Matrix3f matrix) {
    }
}
