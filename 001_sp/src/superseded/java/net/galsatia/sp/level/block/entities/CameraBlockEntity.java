/*
 * Server-side state for one camera block. It owns an invisible armor stand below the block that
 * serves as the viewpoint, and keeps yaw and pitch offsets clamped around the block's facing.
 * accessCamera focuses a player on this camera and sends the current view in a SetCameraPacket.
 * updateCamera applies rotation deltas, or with removeFocus it unfocuses the player. switchLock
 * snapshots the offsets that accessCamera restores while the camera is locked. All fields are
 * saved to NBT and sent to clients in the update tag.
 */
package net.galsatia.sp.level.block.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.block.blocks.CameraBlock;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.networking.ModMessages;
import net.galsatia.sp.networking.S2C.SetCameraPacket;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CameraBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private ArmorStand cameraEntity;
    /**
     * -1 means no stand is known yet. The value is a runtime entity id, so after loading it is
     * checked again in getOrCreateCamera before use.
     */
    private int cameraID = -1;
    /**
     * Yaw offset from baseYRot, kept within -90 to 90 by calculateYRot.
     */
    public float accumulatedYRot = 0;
    public float accumulatedXRot = 0;
    public float yRot = 0;
    public float xRot = 0;
    /**
     * Yaw of the block's facing, set only when a new stand is created.
     */
    public float baseYRot = 0;
    public boolean locked = false;

    /**
     * Offsets taken when the camera is locked. While it stays locked, every accessCamera call
     * starts from this view.
     */
    public float lockedYRot = 0;
    public float lockedXRot = 0;

    public CameraBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(SPBlockEntities.CAMERA_BLOCK_ENTITY.get(), pPos, pBlockState);
    }


    public void accessCamera(ServerPlayer player) {
        // Resolves the stand again when none is held or the held one fails the check, so a removed
        // stand is not reused.
        if (cameraEntity == null || cameraEntity.m_213877_()) cameraEntity = getOrCreateCamera(player.m_9236_());
        if (locked) {
            accumulatedYRot = lockedYRot;
            accumulatedXRot = lockedXRot;
        }
        // A delta of 0 only clamps the offsets again and recomputes yRot and xRot. For example, a
        // locked yaw offset of 30 with baseYRot 90 gives yRot 120.
        calculateYRot(0);
        calculateXRot(0);
        PlayerData.get(player).currentCamera = this;
        cameraEntity.f_20885_ = yRot;
        cameraEntity.m_146926_(xRot);
        // The packet carries the stand id, this block's position and all four rotations.
        // ClientData uses these to switch the view and work out baseYRot again.
        ModMessages.sendToPlayer(new SetCameraPacket(cameraID, f_58858_, accumulatedYRot, accumulatedXRot, yRot, xRot), player);
    }

    public void updateCamera(ServerPlayer player, float addYRot, float addXRot, boolean removeFocus) {
        // Runs only on the server level. The client learns of changes through packets and block
        // updates.
        if (player.m_9236_().f_46443_) return;

        if (cameraEntity == null) {
            cameraEntity = getOrCreateCamera(player.m_9236_());
        }

        // Unfocusing clears the player's camera and sends the -1, zero-position packet that
        // ClientData treats as a return to the player. If the held item is the tablet, it also
        // plays the tablet's flip_down animation.
        if (removeFocus) {
            PlayerData.get(player).currentCamera = null;
            ModMessages.sendToPlayer(new SetCameraPacket(-1, BlockPos.f_121853_, 0, 0, 0, 0), player);
            ItemStack stack = player.m_21120_(player.m_7655_());
            if (stack.m_150930_(SPItems.TABLET.get())) {
                ((GeoItem) SPItems.TABLET.get()).triggerAnim(player, GeoItem.getOrAssignId(stack, player.m_284548_()), "controller", "flip_down");
            }
            return;
        }

        // Deltas are subtracted. For example, an offset of 80 with addYRot -20 gives 100, which is
        // clamped to 90.
        calculateYRot(addYRot);
        calculateXRot(addXRot);

        // Flag 3 has the level resend this block, so clients get the new rotations through the
        // update packet built below.
        player.m_9236_().m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public void switchLock() {
        locked = !locked;
        // Only locking saves a snapshot. Unlocking leaves the old values in place, and
        // accessCamera ignores them while the camera is unlocked.
        if (locked) {
            lockedYRot = accumulatedYRot;
            lockedXRot = accumulatedXRot;
        }
        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    // Yaw stays within 90 degrees either side of the block's facing
    public void calculateYRot(float addYRot) {
        this.accumulatedYRot = Mth.m_14036_(this.accumulatedYRot - addYRot, -90, 90);
        // The bounds equal baseYRot plus or minus 90, and the offset is already within ±90, so
        // yRot always equals baseYRot plus the offset. For example, base 90 with offset -90 gives
        // yRot 0.
        this.yRot = Mth.m_14036_(this.baseYRot + this.accumulatedYRot, this.baseYRot - 90, this.baseYRot + 90);

        m_6596_();
    }

    public void calculateXRot(float addXRot) {
        // Pitch is kept between 0 (level) and 65 (tilted downward). xRot is set directly to this
        // offset.
        this.accumulatedXRot = Mth.m_14036_(this.accumulatedXRot - addXRot, 0, 65);
        this.xRot = this.accumulatedXRot;

        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("cameraID", cameraID);
        pTag.m_128350_("accumulatedYRot", accumulatedYRot);
        pTag.m_128350_("accumulatedXRot", accumulatedXRot);
        pTag.m_128350_("yRot", yRot);
        pTag.m_128350_("xRot", xRot);
        pTag.m_128350_("baseYRot", baseYRot);
        pTag.m_128350_("lockedYRot", lockedYRot);
        pTag.m_128350_("lockedXRot", lockedXRot);
        pTag.m_128379_("locked", locked);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        cameraID = pTag.m_128451_("cameraID");
        accumulatedYRot = pTag.m_128457_("accumulatedYRot");
        accumulatedXRot = pTag.m_128457_("accumulatedXRot");
        yRot = pTag.m_128457_("yRot");
        xRot = pTag.m_128457_("xRot");
        baseYRot = pTag.m_128457_("baseYRot");
        lockedYRot = pTag.m_128457_("lockedYRot");
        lockedXRot = pTag.m_128457_("lockedXRot");
        locked = pTag.m_128471_("locked");
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        super.deserializeNBT(nbt);
        cameraID = nbt.m_128451_("cameraID");
        accumulatedYRot = nbt.m_128457_("accumulatedYRot");
        accumulatedXRot = nbt.m_128457_("accumulatedXRot");
        yRot = nbt.m_128457_("yRot");
        xRot = nbt.m_128457_("xRot");
        baseYRot = nbt.m_128457_("baseYRot");
        lockedYRot = nbt.m_128457_("lockedYRot");
        lockedXRot = nbt.m_128457_("lockedXRot");
        locked = nbt.m_128471_("locked");
    }

    private ArmorStand getOrCreateCamera(Level level) {
        // An entity id is only valid while the entity exists in this session, so a stale id, or
        // one that now names a stand somewhere else, is treated as missing and a new stand is
        // made.
        cameraEntity = level.m_6815_(cameraID) instanceof ArmorStand armorStand && armorStand.m_20183_().equals(new BlockPos(f_58858_.m_123341_(), f_58858_.m_123342_() - 2, f_58858_.m_123343_())) ? armorStand : null;
        if (cameraEntity == null) {
            // Invisible armor stand placed below the block so its eyes sit at the camera
            Direction direction = m_58900_().m_61143_(CameraBlock.f_54117_);
            cameraEntity = new ArmorStand(level, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() - 1.8F, f_58858_.m_123343_() + 0.5);
            // This starting pitch of 15 does not stay, because accessCamera sets the stand's pitch
            // to xRot afterwards.
            cameraEntity.m_146926_(15);
            // The yaw comes from the block's facing property. Resetting yRot to it matches a zero
            // yaw offset.
            baseYRot = direction.m_122435_();
            yRot = baseYRot;
            cameraEntity.m_146922_(baseYRot);
            cameraEntity.m_6842_(true);
            cameraEntity.m_20242_(true);
            cameraEntity.m_20331_(true);
            // Tags the stand in its persistent data under "camera".
            cameraEntity.getPersistentData().m_128379_("camera", true);
            // Recording the id before spawning the stand lets later calls in this session find the
            // same stand again.
            cameraID = cameraEntity.m_19879_();

            level.m_7967_(cameraEntity);
        }

        // Marks the block entity changed, so a new cameraID and baseYRot get saved.
        m_6596_();

        return cameraEntity;
    }

    @Override
    public void m_7651_() {
        // Removing the block also discards the stand it holds, so no viewpoint is left behind.
        if (cameraEntity != null) cameraEntity.m_146870_();
        super.m_7651_();
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries every saved field, so clients see the rotations and lock state.
        this.m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
