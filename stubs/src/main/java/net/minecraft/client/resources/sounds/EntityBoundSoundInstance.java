// Stand-in for net.minecraft.client.resources.sounds.EntityBoundSoundInstance: a sound that follows an entity.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

/**
 * It never ticks or follows the entity, and the entity and seed are only stored; Minecraft's class
 * moves the sound to the entity's position each tick.
 */
public class EntityBoundSoundInstance extends AbstractSoundInstance {
    private final Entity entity;
    private final long seed;

    public EntityBoundSoundInstance(SoundEvent event, SoundSource source, float volume, float pitch, Entity entity, long seed) {
        super(event, source);
        this.volume = volume;
        this.pitch = pitch;
        this.entity = entity;
        this.seed = seed;
    }
}
