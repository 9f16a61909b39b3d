// Stand-in for net.minecraft.client.renderer.MultiBufferSource: hands out vertex consumers per render type; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final VertexConsumer consumer = new VertexConsumer() {
        };

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            // One shared consumer for every render type, unlike Minecraft's separate buffer per
            // type.
            return consumer;
        }
    }
}
