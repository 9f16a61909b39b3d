// Stand-in for net.minecraft.client.sounds.SoundManager: plays nothing; remembers the id of every sound played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public final List<ResourceLocation> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound.m_7904_());
    }
}
