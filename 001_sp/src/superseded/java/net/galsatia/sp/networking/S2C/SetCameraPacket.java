/*
 * Carries a camera change from the server to the client as an int id, a block position and four
 * rotation floats. The buffer constructor rebuilds the packet from the bytes that toBytes writes.
 * handle passes all six values on to ClientData.handleCameraChange.
 */
package net.galsatia.sp.networking.S2C;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.networking.Packet;

public class SetCameraPacket extends Packet {
    private final int id;
    private final BlockPos pos;
    private final float accumulatedYRot;
    private final float accumulatedXRot;
    private final float yRot;
    private final float xRot;

    public SetCameraPacket(int id, BlockPos pos, float accumulatedYRot, float accumulatedXRot, float yRot, float xRot) {
        this.id = id;
        this.pos = pos;
        this.accumulatedYRot = accumulatedYRot;
        this.accumulatedXRot = accumulatedXRot;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Reads the fields in the same order and with the same widths that toBytes writes them;
     * changing one side alone would shift every later field.
     */
    public SetCameraPacket(FriendlyByteBuf byteBuf) {
        this.id = byteBuf.readInt();
        this.pos = byteBuf.m_130135_();
        this.accumulatedYRot = byteBuf.readFloat();
        this.accumulatedXRot = byteBuf.readFloat();
        this.yRot = byteBuf.readFloat();
        this.xRot = byteBuf.readFloat();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(this.id);
        byteBuf.m_130064_(this.pos);
        byteBuf.writeFloat(this.accumulatedYRot);
        byteBuf.writeFloat(this.accumulatedXRot);
        byteBuf.writeFloat(this.yRot);
        byteBuf.writeFloat(this.xRot);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // The lambda runs later on the main game thread, not on the network thread, so the
        // client-side state is changed on the thread that owns it.
        context.enqueueWork(() -> {
            ClientData.handleCameraChange(id, pos, accumulatedYRot, accumulatedXRot, yRot, xRot);
        });
        context.setPacketHandled(true);
    }
}
