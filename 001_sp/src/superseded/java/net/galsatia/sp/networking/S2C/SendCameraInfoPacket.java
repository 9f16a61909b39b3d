/*
 * Server-to-client reply carrying a camera index and its custom name, which are passed to
 * ClientData on the client's main thread.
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

    public SendCameraInfoPacket(int cameraID, Component customName) {
        this.cameraID = cameraID;
        this.customName = customName;
    }

    /**
     * Reads the int before the name, mirroring the write order in toBytes.
     */
    public SendCameraInfoPacket(FriendlyByteBuf byteBuf) {
        this.cameraID = byteBuf.readInt();
        this.customName = byteBuf.m_130238_();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(cameraID);
        byteBuf.m_130083_(customName);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // enqueueWork keeps client-state changes off the network thread.
        context.enqueueWork(() -> ClientData.handleCameraInfo(cameraID, customName));
        context.setPacketHandled(true);
    }
}
