// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer: a vertex sink; nothing is drawn here.
package com.mojang.blaze3d.vertex;

/**
 * The game's interface declares vertex methods; this one declares none.
 */
public interface VertexConsumer {
}
