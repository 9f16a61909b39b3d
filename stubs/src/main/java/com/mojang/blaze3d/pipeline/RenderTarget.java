// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget: a frame buffer handle; binding does nothing.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public void m_83947_(boolean setViewport) {
    }
}
