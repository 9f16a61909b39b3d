// Stand-in for net.minecraft.world.level.block.entity.BlockEntity: data attached to a block position, saved to NBT and synced by tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    // level
    protected Level f_58857_;
    // worldPosition
    protected final BlockPos f_58858_;
    private BlockState blockState;
    protected boolean remove;
    /** How many times setChanged was called. */
    public int changes;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    // getBlockPos
    public BlockPos m_58899_() {
        return f_58858_;
    }

    // getBlockState
    public BlockState m_58900_() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    // getLevel
    public Level m_58904_() {
        return f_58857_;
    }

    // setLevel
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    // setChanged
    public void m_6596_() {
        // Only counts calls, unlike Minecraft, which also marks the chunk as needing saving and
        // updates comparators next to the block.
        changes++;
    }

    // saveAdditional
    protected void m_183515_(CompoundTag tag) {
    }

    // load
    public void m_142466_(CompoundTag tag) {
    }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        m_142466_(tag);
    }

    // getUpdateTag
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    // getUpdatePacket
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) m_142466_(tag);
    }

    // setRemoved
    public void m_7651_() {
        this.remove = true;
    }

    // isRemoved
    public boolean m_58901_() {
        return remove;
    }

    public void onChunkUnloaded() {
    }
}
