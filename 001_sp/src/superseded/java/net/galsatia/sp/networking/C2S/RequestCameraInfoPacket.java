/*
 * Client-to-server request for one camera listed on the tablet the sender holds in the given hand.
 * On the server thread it fetches that item's camera list, checks the index and asks that camera
 * to send its info back to the sender.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;

public class RequestCameraInfoPacket extends Packet {
    private final int cameraID;
    private final InteractionHand hand;

    public RequestCameraInfoPacket(InteractionHand hand, int cameraID) {
        this.hand = hand;
        this.cameraID = cameraID;
    }

    /**
     * Reads hand then ID, the order toBytes writes them, so changing one side alone breaks
     * decoding.
     */
    public RequestCameraInfoPacket(FriendlyByteBuf byteBuf) {
        this.hand = byteBuf.m_130066_(InteractionHand.class);
        this.cameraID = byteBuf.readInt();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.m_130068_(hand);
        byteBuf.writeInt(cameraID);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // With no sending player there is no held item to inspect, so the request is dropped.
        if (context.getSender() == null)
            return;

        // Deferred to the main server thread, where the held item is read when the work runs.
        context.enqueueWork(() -> Tablet.getCamerasSafe(context.getSender().m_9236_(), context.getSender().m_21120_(hand)).ifPresent(cameras -> {
            // The client's camera index may not match the server's current list
            if (cameraID < 0 || cameraID >= cameras.size())
                return;
            CameraBlockEntity cam = cameras.get(cameraID);
            cam.sendCameraInfo(context.getSender(), cameraID);
        }));
        context.setPacketHandled(true);
    }
}
