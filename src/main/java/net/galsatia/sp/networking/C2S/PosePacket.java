/*
 * A client-to-server packet carrying one int pose index, which is written and read as a single int
 * and applied on the server thread to the sending player. The index is wrapped into the
 * three-entry poses table. For the first entry, an invisible armor stand is spawned 1.55 below the
 * player and recorded in PlayerData before the player's pose is set.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.networking.Packet;

public class PosePacket extends Packet {
    public static final Pose[] poses = new Pose[]{Pose.SITTING, Pose.SWIMMING, Pose.STANDING};
    private final int poseIndex;

    public PosePacket(int poseIndex) {
        this.poseIndex = poseIndex;
    }

    public PosePacket(FriendlyByteBuf byteBuf) {
        this.poseIndex = byteBuf.readInt();
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(this.poseIndex);
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            if (context.getSender() != null) {
                // floorMod keeps any int in range, including negatives: -1 becomes 2 and 4 becomes
                // 1.
                final int pose = Math.floorMod(this.poseIndex, poses.length);
                context.getSender().m_8127_();
                if (pose == 0) {
                    ArmorStand stand = new ArmorStand(context.getSender().m_9236_(), context.getSender().m_20185_(), context.getSender().m_20186_() - 1.55F, context.getSender().m_20189_());
                    // Stored in the player's data so that other code can reach this stand later.
                    PlayerData.get(context.getSender()).ridingArmorStand = stand;
                    stand.m_20242_(true);
                    stand.m_6842_(true);
                    stand.m_20331_(true);
                    stand.f_19794_ = true;
                    context.getSender().m_9236_().m_7967_(stand);
                    context.getSender().m_20329_(stand);
                }
                // The forced pose is cleared first so that index 2 leaves none set; only indices 0
                // and 1 set a forced pose.
                context.getSender().setForcedPose(null);
                if(pose < 2) context.getSender().setForcedPose(poses[pose]);
                context.getSender().m_20124_(poses[pose]);
            }
        });
        // The packet is marked handled at once, before the queued work runs.
        context.setPacketHandled(true);
    }
}
