/*
 * Client-to-server update of the player's view through their current tablet camera: yaw, pitch,
 * zoom and a dismount flag. On the server's work queue it forwards these values to the current
 * camera, if there is one. It then plays the tablet's flip_down animation if the stack the player
 * holds in the checked hand is the tablet.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;

import software.bernie.geckolib.animatable.GeoItem;

public class UpdateCameraPacket extends Packet {
    /**
     * Rotation and zoom are forwarded exactly as received, with no clamping in this class.
     */
    private final float yRot, xRot;
    private final float zoom;
    private final boolean dismounted;

    public UpdateCameraPacket(float yRot, float xRot, float zoom, boolean dismounted) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.zoom = zoom;
        this.dismounted = dismounted;
    }

    /**
     * Field order must match toBytes: yRot, xRot, zoom, then dismounted.
     */
    public UpdateCameraPacket(FriendlyByteBuf byteBuf) {
        yRot = byteBuf.readFloat();
        xRot = byteBuf.readFloat();
        zoom = byteBuf.readFloat();
        dismounted = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeFloat(yRot);
        byteBuf.writeFloat(xRot);
        byteBuf.writeFloat(zoom);
        byteBuf.writeBoolean(dismounted);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            // The sender is checked inside the queued task because that is where it is used.
            if (player == null) {
                return;
            }

            // The camera update and the animation are independent, so the animation still plays
            // when no current camera is found.
            Tablet.getCurrentCamera(player).ifPresent(camera ->
                    camera.updateCamera(player, yRot, xRot, zoom,
                            dismounted));

            ItemStack stack = player.m_21120_(player.m_7655_());

            if (stack.m_150930_(SPItems.TABLET.get())) {
                ((GeoItem) SPItems.TABLET.get()).triggerAnim(player, GeoItem.getOrAssignId(stack, player.m_284548_()),
                        "controller", "flip_down");
            }
        });
        // Marked handled at once, while the queued work runs later on the server thread.
        context.setPacketHandled(true);
    }
}
