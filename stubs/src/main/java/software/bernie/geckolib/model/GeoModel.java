// Stand-in for software.bernie.geckolib.model.GeoModel: where an animatable's model, texture and animations live, plus its bones.
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** No geometry is loaded here, so a bone is made the first time it is asked for by name. */
    public Optional<GeoBone> getBone(String name) {
        // GeckoLib gives empty for unknown bones; this never does.
        return Optional.of(bones.computeIfAbsent(name, GeoBone::new));
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
