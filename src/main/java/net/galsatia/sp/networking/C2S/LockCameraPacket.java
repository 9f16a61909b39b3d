/*
 * Asks the server to call switchLock on the sender's current camera; the packet carries no data,
 * so its byte constructor and toBytes do nothing. If getCurrentCamera is empty nothing happens,
 * and each packet calls switchLock once.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;

public class LockCameraPacket extends Packet {
    public LockCameraPacket() {}
    public LockCameraPacket(FriendlyByteBuf byteBuf) {}

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {}

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> Tablet.getCurrentCamera(context.getSender()).ifPresent(CameraBlockEntity::switchLock));

        context.setPacketHandled(true);
    }
}
