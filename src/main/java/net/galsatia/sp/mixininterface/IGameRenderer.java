/*
 * Interface with two entity render hooks: one takes a camera and pose stack, the other a width and
 * height.
 */
package net.galsatia.sp.mixininterface;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;

public interface IGameRenderer {

    void renderEntityLevel(Camera p_109099_, Entity entity, float p_109101_, long p_109102_, PoseStack p_109105_);

    void renderEntityGame(Entity p_109100_, float p_109101_, long p_109102_, int width, int height);
}
