// Stand-in for net.minecraftforge.eventbus.api.EventPriority: listener order, HIGHEST runs first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST,
    /**
     * Forge also has HIGH, LOW and LOWEST.
     */
    NORMAL
}
