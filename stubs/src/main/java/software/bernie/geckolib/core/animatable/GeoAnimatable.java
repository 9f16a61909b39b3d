// Stand-in for software.bernie.geckolib.core.animatable.GeoAnimatable: something GeckoLib animates (controllers + instance cache).
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** Animation clock in game ticks (20 per second of wall time). */
    default double getTick(Object object) {
        return System.nanoTime() / 50_000_000.0;
    }
}
