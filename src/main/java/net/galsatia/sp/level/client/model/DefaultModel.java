package net.galsatia.sp.level.client.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Names a model's resources from its type folder and model name: process 0 is the geometry, 1 the
 * texture and 2 the animation, which a model without animations does not have.
 */
public abstract class DefaultModel<T extends GeoAnimatable> extends GeoModel<T> {
    public abstract String model(int process, T animatable);

    public abstract String type(T animatable);

    public abstract boolean hasAnimation(T animatable);

    @Override
    public ResourceLocation getModelResource(T animatable) {
        // For example, type "block" and model "camera" give sp:geo/block/camera.geo.json.
        return new ResourceLocation("sp", "geo/%s/%s.geo.json".formatted(type(animatable), model(0, animatable)));
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return new ResourceLocation("sp", "textures/%s/%s.png".formatted(type(animatable), model(1, animatable)));
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        // Null tells the caller there is no animation file to load for this model.
        return hasAnimation(animatable) ? new ResourceLocation("sp", "animations/%s/%s.animation.json".formatted(type(animatable), model(2, animatable))) : null;
    }
}
