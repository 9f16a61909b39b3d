/*
 * Client-to-server request for one camera's info from the tablet held in a given hand. On the
 * server's work queue it looks up that tablet's cameras and asks the indexed camera, if it is in
 * range, to send its info to the player. When the request is flagged as last, a second queued task
 * sends a SendCameraInfoPacket with ID -1 and an empty name, telling the client the list is
 * complete.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.ModMessages;
import net.galsatia.sp.networking.Packet;
import net.galsatia.sp.networking.S2C.SendCameraInfoPacket;

public class RequestCameraInfoPacket extends Packet {
    /**
     * Index into the tablet's camera list, checked against its size before use.
     */
    private final int cameraID;
    private final InteractionHand hand;
    private final boolean last;

    public RequestCameraInfoPacket(InteractionHand hand, int cameraID, boolean last) {
        this.hand = hand;
        this.cameraID = cameraID;
        this.last = last;
    }

    /**
     * Reads the fields in the same order toBytes writes them (hand, ID, flag), so both sides must
     * change together.
     */
    public RequestCameraInfoPacket(FriendlyByteBuf byteBuf) {
        hand = byteBuf.m_130066_(InteractionHand.class);
        cameraID = byteBuf.readInt();
        last = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.m_130068_(hand);
        byteBuf.writeInt(cameraID);
        byteBuf.writeBoolean(last);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // Without a sending player there is no tablet to read, so nothing is queued.
        if (context.getSender() == null) {
            return;
        }

        context.enqueueWork(() -> Tablet.getCamerasSafe(context.getSender().m_9236_(),
                context.getSender().m_21120_(hand)).ifPresent(cameras -> {
                    // Out-of-range indices are skipped without error; for example, 5 on a
                    // three-camera list sends nothing.
                    if (cameraID >= 0 && cameraID < cameras.size()) {
                        cameras.get(cameraID).sendCameraInfo(context.getSender(), cameraID);
                    }
                }));

        // A camera ID of -1 marks the end of the camera list for the client; it is queued too, so
        // it follows the last camera's info
        if (last) {
            context.enqueueWork(() -> ModMessages.sendToPlayer(new SendCameraInfoPacket(-1, Component.m_237119_(),true),
                    context.getSender()));
        }

        context.setPacketHandled(true);
    }
}
