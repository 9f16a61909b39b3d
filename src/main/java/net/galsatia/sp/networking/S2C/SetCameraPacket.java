/*
 * Server-to-client message carrying an id, a block position, two pairs of rotation values and a
 * controller flag. Encoding and decoding mirror each other, and handle queues all seven values for
 * ClientData.handleCameraChange.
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

    private final boolean controller;

    public SetCameraPacket(int id, BlockPos pos, float accumulatedYRot, float accumulatedXRot, float yRot, float xRot, boolean controller) {
        this.id = id;
        this.pos = pos;
        this.accumulatedYRot = accumulatedYRot;
        this.accumulatedXRot = accumulatedXRot;
        this.yRot = yRot;
        this.xRot = xRot;
        this.controller = controller;
    }

    /**
     * Field order is int, position, accumulated Y, accumulated X, plain Y, plain X, boolean;
     * because the four floats share a type, swapping two on one side still decodes but silently
     * exchanges their values.
     */
    public SetCameraPacket(FriendlyByteBuf byteBuf) {
        this.id = byteBuf.readInt();
        this.pos = byteBuf.m_130135_();
        this.accumulatedYRot = byteBuf.readFloat();
        this.accumulatedXRot = byteBuf.readFloat();
        this.yRot = byteBuf.readFloat();
        this.xRot = byteBuf.readFloat();
        this.controller = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(this.id);
        byteBuf.m_130064_(this.pos);
        byteBuf.writeFloat(this.accumulatedYRot);
        byteBuf.writeFloat(this.accumulatedXRot);
        byteBuf.writeFloat(this.yRot);
        byteBuf.writeFloat(this.xRot);
        byteBuf.writeBoolean(this.controller);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // Argument order matches the constructor, so within each pair the Y rotation comes before
        // the X rotation.
        context.enqueueWork(() -> ClientData.handleCameraChange(this.id, this.pos, this.accumulatedYRot, this.accumulatedXRot, this.yRot, this.xRot, this.controller));
        // Marked handled right away, before the queued work has run.
        context.setPacketHandled(true);
    }
}
