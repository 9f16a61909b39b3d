// Stand-in for software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache: one AnimatableManager per instance id, made on first use.
package software.bernie.geckolib.core.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;

/**
 * This class is concrete and keyed by id here; in GeckoLib it is abstract, and its instanced cache
 * returns one manager whatever the id.
 */
public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long instanceId) {
        return (AnimatableManager<T>) managers.computeIfAbsent(instanceId, id -> new AnimatableManager<>(animatable));
    }

    /** The last animation triggered on that instance's controller, or null. */
    public String lastTriggered(long instanceId, String controller) {
        AnimationController<?> found = getManagerForId(instanceId).getAnimationControllers().get(controller);
        return found == null ? null : found.getTriggeredAnimation();
    }
}
