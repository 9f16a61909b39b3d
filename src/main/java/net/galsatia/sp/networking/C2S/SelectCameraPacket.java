/*
 * Client-to-server packet that switches the sender to viewing a camera, picked by index from the
 * tablet in the given hand or from the tablet stored in the player's data. All work runs on the
 * server's main thread. The player is first disconnected from any current camera, then given
 * access to the chosen one.
 */
package net.galsatia.sp.networking.C2S;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;

public class SelectCameraPacket extends Packet {

    private final int id;
    private final InteractionHand hand;

    public SelectCameraPacket(int id, InteractionHand hand) {
        this.id = id;
        this.hand = hand;
    }

    public SelectCameraPacket(FriendlyByteBuf byteBuf) {
        this.id = byteBuf.readInt();
        this.hand = byteBuf.m_130066_(InteractionHand.class);
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(id);
        byteBuf.m_130068_(hand);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Stops if there is no sender or the sender's level reports itself as client-side.
            if (player == null || player.m_9236_().f_46443_) return;
            ItemStack stack = !context.getSender().m_21120_(hand).m_150930_(SPItems.TABLET.get()) ? PlayerData.get(context.getSender()).tabletItem : context.getSender().m_21120_(hand);
            // Rejects an empty stack, or the stored fallback stack when it is not a tablet either.
            if (stack.m_41619_() || !stack.m_150930_(SPItems.TABLET.get())) return;

            List<CameraBlockEntity> cameras = Tablet.getCameras(player.m_9236_(), stack);
            // Bounds check: with two cameras only ids 0 and 1 pass.
            if (id < 0 || cameras.size() <= id) return;

            // The old camera is released before the new one is accessed, so the player is never
            // left attached to both.
            Tablet.getCurrentCamera(player).ifPresent(camera -> camera.disconnect(player));

            cameras.get(id).accessCamera(player);
        });

        context.setPacketHandled(true);
    }
}
