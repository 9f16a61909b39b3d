// Stand-in for net.minecraftforge.client.event.RegisterKeyMappingsEvent: mod-bus event adding key mappings.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings;

    public RegisterKeyMappingsEvent(List<KeyMapping> keyMappings) {
        this.keyMappings = keyMappings;
    }

    public void register(KeyMapping key) {
        // Forge appends without checking; here a duplicate throws.
        if (keyMappings.contains(key)) throw new IllegalArgumentException("Key mapping is already registered");
        keyMappings.add(key);
    }
}
