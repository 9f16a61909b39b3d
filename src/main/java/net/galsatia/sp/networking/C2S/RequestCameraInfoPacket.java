/*
 * Client-to-server request for the info of one camera in a tablet's camera list, chosen by index.
 * The tablet is taken from the given hand or, failing that, from the tablet stored in the player's
 * data. The matching camera sends its info back to the sender. When last is set, a second queued
 * task sends an end marker after it.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;
import net.galsatia.sp.networking.S2C.SendCameraInfoPacket;
import net.galsatia.sp.networking.SPMessages;

public class RequestCameraInfoPacket extends Packet {

    private final int cameraID;
    private final InteractionHand hand;
    private final boolean last;

    public RequestCameraInfoPacket(InteractionHand hand, int cameraID, boolean last) {
        this.hand = hand;
        this.cameraID = cameraID;
        this.last = last;
    }

    /**
     * Fields are read in the same order toBytes writes them: hand, index, flag.
     */
    public RequestCameraInfoPacket(FriendlyByteBuf byteBuf) {
        this.hand = byteBuf.m_130066_(InteractionHand.class);
        this.cameraID = byteBuf.readInt();
        this.last = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.m_130068_(hand);
        byteBuf.writeInt(cameraID);
        byteBuf.writeBoolean(last);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // With no sender there is no player to look up or reply to, so nothing is queued.
        if (context.getSender() == null)
            return;

        // If the given hand does not hold a tablet, the tablet stored in the player's data is used
        // instead.
        ItemStack stack = !context.getSender().m_21120_(hand).m_150930_(SPItems.TABLET.get()) ? PlayerData.get(context.getSender()).tabletItem : context.getSender().m_21120_(hand);
        context.enqueueWork(() -> Tablet.getCamerasSafe(context.getSender().m_9236_(), stack).ifPresent(cameras -> {
            // Indexes outside the list are skipped silently. With three cameras, 0 to 2 are served
            // and 3 or -1 send nothing, though the end marker is still sent if last is set.
            if (cameraID >= 0 && cameraID < cameras.size())
                cameras.get(cameraID).sendCameraInfo(context.getSender(), stack, cameraID);
        }));

        // End marker: id -1, origin position and an empty title tell the client the listing is
        // complete. It is queued too, so it follows the last camera's info.
        if (last) context.enqueueWork(() -> SPMessages.sendToPlayer(new SendCameraInfoPacket(-1, BlockPos.f_121853_, Component.m_237119_(), true), context.getSender()));

        context.setPacketHandled(true);
    }
}
