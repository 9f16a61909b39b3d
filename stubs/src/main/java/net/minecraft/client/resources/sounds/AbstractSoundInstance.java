// Stand-in for net.minecraft.client.resources.sounds.AbstractSoundInstance: a sound id with source, volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;

    protected AbstractSoundInstance(SoundEvent event, SoundSource source) {
        this.location = event.getLocation();
        this.source = source;
    }

    @Override
    public ResourceLocation m_7904_() {
        return location;
    }
}
