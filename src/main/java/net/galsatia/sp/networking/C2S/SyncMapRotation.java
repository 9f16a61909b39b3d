/*
 * A client-to-server packet with no payload that advances a "map_rot" counter in a tablet item's
 * tag. On the server thread it uses the main-hand stack if that matches TABLET, and otherwise the
 * tablet held in PlayerData. It does nothing if there is no sender or no stack.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.networking.Packet;

public class SyncMapRotation extends Packet {
    public SyncMapRotation() {

    }

    public SyncMapRotation(FriendlyByteBuf buffer) {
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {

    }

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            //Check if is in mainhand
            ItemStack stack = player.m_21205_().m_150930_(SPItems.TABLET.get()) ?
                    player.m_21205_() : PlayerData.get(player).tabletItem;

            if(stack == null) return;

            CompoundTag tag = stack.m_41784_();
            // The value cycles through 0, 1, 2 and 3, so a stored 3 becomes (3 + 1) % 4 = 0.
            tag.m_128405_("map_rot", (tag.m_128451_("map_rot") + 1) % 4);
        });
        context.setPacketHandled(true);
    }
}
