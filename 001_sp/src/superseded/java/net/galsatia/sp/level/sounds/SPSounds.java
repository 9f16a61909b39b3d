/*
 * Registers two sound events under the "sp" namespace through a Forge deferred register; each
 * RegistryObject resolves only after SOUND_EVENTS is registered on the mod event bus.
 */
package net.galsatia.sp.level.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SPSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sp");

    public static final RegistryObject<SoundEvent> BLIP = registerSoundEvent("blip");
    public static final RegistryObject<SoundEvent> TABLET_USE = registerSoundEvent("tablet_use");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The supplier runs at registration time, so for "blip" the ResourceLocation sp:blip is
        // built then, not at class load.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("sp", name)));
    }
}
