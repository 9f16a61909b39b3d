// Stand-in for net.minecraft.client.gui.GuiGraphics: draws nothing but records the texts and textures drawn this frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    private final List<String> texts = new ArrayList<>();
    private final List<ResourceLocation> textures = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public List<String> texts() {
        return texts;
    }

    public List<ResourceLocation> textures() {
        return textures;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Flushes nothing; the game ends the buffer batch here.
     */
    public void m_280262_() {
    }

    public void m_280246_(float r, float g, float b, float a) {
        RenderSystem.setShaderColor(r, g, b, a);
    }

    private int text(Font font, String text, int x) {
        texts.add(text);
        return x + font.m_92895_(text);
    }

    private static String string(Component text) {
        return text == null ? "" : text.getString();
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return text(font, text, x);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return text(font, string(text), x);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        return text(font, text, (int) x);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String s = string(text);
        text(font, s, x - font.m_92895_(s) / 2);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        textures.add(texture);
    }

    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture);
    }
}
