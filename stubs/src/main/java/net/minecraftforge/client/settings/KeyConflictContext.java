// Stand-in for net.minecraftforge.client.settings.KeyConflictContext: in game (no screen open), in a GUI, or everywhere.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /**
     * Only IN_GAME exists here; Forge also has GUI and UNIVERSAL.
     */
    IN_GAME {
        @Override
        public boolean isActive() {
            return Minecraft.m_91087_().f_91080_ == null;
        }

        @Override
        public boolean conflicts(IKeyConflictContext other) {
            return this == other;
        }
    }
}
