/*
 * Base for the networking packets: each subclass writes its fields in toBytes, reads them back in
 * a FriendlyByteBuf constructor in the same order, and acts in handle.
 */
package net.galsatia.sp.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public abstract class Packet {
    public Packet() {}
    public Packet(FriendlyByteBuf byteBuf) {}

    public abstract void toBytes(FriendlyByteBuf byteBuf);

    public abstract void handle(NetworkEvent.Context context);
}
