// Stand-in for net.minecraft.network.protocol.Packet: a vanilla packet for a listener type.
package net.minecraft.network.protocol;

/**
 * Empty; the game's declares write and handle.
 */
public interface Packet<T> {
}
