/*
 * Registers four sound events under the sp namespace through one DeferredRegister, each exposed as
 * a RegistryObject handle.
 */
package net.galsatia.sp.level.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SPSounds {

    /**
     * Declared before the entries below because static initialisers run in order; the register
     * calls would otherwise hit a null field.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sp");

    public static final RegistryObject<SoundEvent> BLIP = registerSoundEvent("blip");
    public static final RegistryObject<SoundEvent> TABLET_USE = registerSoundEvent("tablet_use");
    public static final RegistryObject<SoundEvent> NIGHT_VISION = registerSoundEvent("night_vision");
    public static final RegistryObject<SoundEvent> FLASHLIGHT = registerSoundEvent("flashlight");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The supplier defers creating the SoundEvent, and the name serves as both registry path
        // and sound location, e.g. "blip" becomes sp:blip.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("sp", name)));
    }
}
