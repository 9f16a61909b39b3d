// Stand-in for software.bernie.geckolib.core.animation.AnimationController: a named controller with triggerable animations.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionTicks;
    /**
     * The handler is kept but never called in this stub; GeckoLib calls it on each animation pass.
     */
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private String triggeredAnimation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean hasTriggerable(String animName) {
        return triggerableAnimations.containsKey(animName);
    }

    public boolean tryTriggerAnimation(String animName) {
        if (!hasTriggerable(animName)) {
            return false;
        }
        // Only the name is kept here; GeckoLib stores the RawAnimation itself.
        triggeredAnimation = animName;
        return true;
    }

    public String getTriggeredAnimation() {
        return triggeredAnimation;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
