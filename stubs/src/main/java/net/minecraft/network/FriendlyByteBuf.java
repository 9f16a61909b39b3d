// Stand-in for net.minecraft.network.FriendlyByteBuf: a netty ByteBuf wrapper with Minecraft value readers/writers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public long readLong() { return source.readLong(); }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public byte readByte() { return source.readByte(); }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }

    /**
     * Lengths here are 4-byte ints, where Minecraft writes a VarInt, and no maximum string length
     * is checked.
     */
    public byte[] readByteArray() {
        byte[] data = new byte[readInt()];
        source.readBytes(data);
        return data;
    }

    public FriendlyByteBuf writeByteArray(byte[] data) {
        writeInt(data.length);
        source.writeBytes(data);
        return this;
    }

    public String readUtf() {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeUtf(String s) {
        return writeByteArray(s.getBytes(StandardCharsets.UTF_8));
    }

    // readComponent
    public Component m_130238_() {
        return Component.Serializer.m_130701_(readUtf());
    }

    // writeComponent
    public FriendlyByteBuf m_130083_(Component c) {
        return writeUtf(Component.Serializer.m_130703_(c));
    }

    // readEnum
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }

    // writeEnum
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return writeInt(value.ordinal());
    }

    // readBlockPos
    public BlockPos m_130135_() {
        return BlockPos.m_122022_(readLong());
    }

    // writeBlockPos
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return writeLong(pos.m_121878_());
    }

    // writeNbt (null allowed)
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        return writeByteArray(NbtIo.toBytes(tag));
    }

    // readNbt (may return null)
    public CompoundTag m_130260_() {
        return NbtIo.fromBytes(readByteArray());
    }

    // writeItem: a presence flag, then the saved stack
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // The whole saved stack goes out as NBT, where Minecraft writes the item id, the count and
        // the share tag.
        if (stack == null || stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        return m_130079_(stack.m_41739_(new CompoundTag()));
    }

    // readItem
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        return ItemStack.m_41712_(m_130260_());
    }
}
