/*
 * Sends the player's two rotation values and a dismount flag to the server, which forwards them to
 * the camera that Tablet.getCurrentCamera returns for the sender. Fields go on the wire as yRot,
 * xRot, then dismounted, and the byte constructor reads them in that order.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;

public class UpdateCameraPacket extends Packet {
    private final float yRot;
    private final float xRot;
    private final boolean dismounted;

    public UpdateCameraPacket(float yRot, float xRot, boolean dismounted) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.dismounted = dismounted;
    }
    public UpdateCameraPacket(FriendlyByteBuf byteBuf) {
        yRot = byteBuf.readFloat();
        xRot = byteBuf.readFloat();
        dismounted = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeFloat(this.yRot);
        byteBuf.writeFloat(this.xRot);
        byteBuf.writeBoolean(this.dismounted);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // When getCurrentCamera yields an empty Optional the packet has no effect; otherwise
            // the values reach updateCamera unchanged.
            Tablet.getCurrentCamera(player).ifPresent(camera -> camera.updateCamera(player, yRot, xRot, dismounted));
        });

        context.setPacketHandled(true);
    }
}
