/*
 * Renders camera entities through GeckoLib, giving each renderer its own new CameraEntityModel, so
 * drawing follows that model's fixed answers: an "empty" model with no animation.
 */
package net.galsatia.sp.level.client.renderer.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.galsatia.sp.level.client.model.entity.CameraEntityModel;
import net.galsatia.sp.level.entity.entities.CameraEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CameraEntityRenderer extends GeoEntityRenderer<CameraEntity>
{
    public CameraEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CameraEntityModel());
    }
}
