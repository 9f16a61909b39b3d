/*
 * Tells the server whether the sending player should crawl; the handler sets that player's pose to
 * SWIMMING and forces it, or sets STANDING and clears the forced pose. A null sender makes the
 * packet do nothing.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.networking.Packet;

public class CrawlPacket extends Packet {
    private final boolean crawling;

    public CrawlPacket(boolean crawling) {
        this.crawling = crawling;
    }
    public CrawlPacket(FriendlyByteBuf byteBuf) {
        crawling = byteBuf.readBoolean();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeBoolean(this.crawling);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            if (context.getSender() != null) {
                if (crawling) {
                    context.getSender().m_20124_(Pose.SWIMMING);
                    context.getSender().setForcedPose(Pose.SWIMMING);
                } else {
                    context.getSender().m_20124_(Pose.STANDING);
                    // Passing null clears the forced pose set by a true packet, so a false packet
                    // undoes a true one.
                    context.getSender().setForcedPose(null);
                }
            }
        });

        context.setPacketHandled(true);
    }
}
