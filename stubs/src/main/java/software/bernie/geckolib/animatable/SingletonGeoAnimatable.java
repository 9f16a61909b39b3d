// Stand-in for software.bernie.geckolib.animatable.SingletonGeoAnimatable: one animatable object shared by many instances told apart by id.
package software.bernie.geckolib.animatable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Registers the animatable so triggered animations can be synced to it by its class name. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        Synced.ANIMATABLES.put(animatable.getClass().getName(), animatable);
    }

    /** Triggers animName on that instance's controller; nothing happens if the controller or animation is unknown. */
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        // Always triggers locally; GeckoLib sends server-side triggers to clients.
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }

    final class Synced {
        private static final Map<String, GeoAnimatable> ANIMATABLES = new ConcurrentHashMap<>();

        private Synced() {
        }
    }
}
