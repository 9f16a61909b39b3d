/*
 * Server-to-client packet that carries an item stack and, on the client's main thread, asks the
 * tablet item to open the camera view for the local player with that stack.
 */
package net.galsatia.sp.networking.S2C;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;

public class OpenTabletPacket extends Packet {

    private final ItemStack stack;

    public OpenTabletPacket(ItemStack stack) {
        this.stack = stack;
    }

    public OpenTabletPacket(FriendlyByteBuf byteBuf) {
        this.stack = byteBuf.m_130267_();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.m_130055_(stack);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // Runs through enqueueWork so the screen is opened on the client thread, not the network
        // thread.
        context.enqueueWork(() -> Tablet.tryOpenCams(ClientData.getPlayer(), stack));

        context.setPacketHandled(true);
    }
}
