/*
 * Carries a camera index and a hand from client to server, where the handler reads the tablet held
 * in that hand, lists its cameras and calls accessCamera on the one at that index. The byte
 * constructor must read the int and the enum in the same order toBytes writes them.
 */
package net.galsatia.sp.networking.C2S;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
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
        id = byteBuf.readInt();
        hand = byteBuf.m_130066_(InteractionHand.class);
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(id);
        byteBuf.m_130068_(hand);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // The lambda runs later through enqueueWork, while setPacketHandled below is called right
        // away, whether or not a camera is accessed.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // No sender, or a level whose f_46443_ is true, ends the handler before the cast to
            // ServerLevel below.
            if (player == null || player.m_9236_().f_46443_) return;

            ItemStack stack = player.m_21120_(hand);
            if (!stack.m_41619_() && stack.m_150930_(SPItems.TABLET.get())) {
                List<CameraBlockEntity> cameras = Tablet.getCameras((ServerLevel) player.m_9236_(), stack);
                // id is a client-sent index into the camera list; an id below 0 or past the end is
                // ignored.
                if (id < 0 || cameras.size() <= id) return;

                // With three cameras, ids 0 to 2 reach this call and id 3 has already returned
                // above.
                cameras.get(id).accessCamera(player);
            }
        });

        context.setPacketHandled(true);
    }
}
