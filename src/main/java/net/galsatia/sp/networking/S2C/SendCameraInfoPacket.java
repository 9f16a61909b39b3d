/*
 * Server-to-client message carrying one camera's id, block position, custom name and a lastCamera
 * flag. The FriendlyByteBuf constructor decodes exactly what toBytes encodes, and handle passes
 * the decoded values to ClientData.handleCameraInfo.
 */
package net.galsatia.sp.networking.S2C;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.networking.Packet;

public class SendCameraInfoPacket extends Packet {

    private final int cameraID;
    private final BlockPos pos;
    private final Component customName;
    private final boolean lastCamera;

    public SendCameraInfoPacket(int cameraID, BlockPos pos, Component customName, boolean lastCamera) {
        this.cameraID = cameraID;
        this.pos = pos;
        this.customName = customName;
        this.lastCamera = lastCamera;
    }

    /**
     * Reads int, position, component, boolean in the same order toBytes writes them; reordering
     * either side would misread every field after the change.
     */
    public SendCameraInfoPacket(FriendlyByteBuf byteBuf) {
        this.cameraID = byteBuf.readInt();
        this.pos = byteBuf.m_130135_();
        this.customName = byteBuf.m_130238_();
        this.lastCamera = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(this.cameraID);
        byteBuf.m_130064_(this.pos);
        byteBuf.m_130083_(this.customName);
        byteBuf.writeBoolean(this.lastCamera);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // enqueueWork queues the ClientData call instead of running it directly in the network
        // handler, and setPacketHandled marks the packet as consumed.
        context.enqueueWork(() -> ClientData.handleCameraInfo(this.cameraID, this.pos, this.customName, this.lastCamera));
        context.setPacketHandled(true);
    }
}
