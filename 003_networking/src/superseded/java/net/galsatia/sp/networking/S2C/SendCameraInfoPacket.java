/*
 * Server-to-client message with one camera's list index, display name and end-of-list flag, which
 * is passed to ClientData on the client's work queue. RequestCameraInfoPacket also sends it with
 * index -1 and an empty name to close the list.
 */
package net.galsatia.sp.networking.S2C;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.networking.Packet;

public class SendCameraInfoPacket extends Packet {
    private final int cameraID;
    private final Component customName;
    private final boolean lastCamera;

    public SendCameraInfoPacket(int cameraID, Component customName, boolean lastCamera) {
        this.cameraID = cameraID;
        this.customName = customName;
        this.lastCamera = lastCamera;
    }

    /**
     * Decodes in the order toBytes encodes (ID, name, flag).
     */
    public SendCameraInfoPacket(FriendlyByteBuf byteBuf) {
        cameraID = byteBuf.readInt();
        customName = byteBuf.m_130238_();
        lastCamera = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(cameraID);
        byteBuf.m_130083_(customName);
        byteBuf.writeBoolean(lastCamera);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // Queued so that ClientData is updated on the client's main thread rather than the network
        // thread.
        context.enqueueWork(() ->
                ClientData.handleCameraInfo(cameraID, customName, lastCamera));
        context.setPacketHandled(true);
    }
}
