// Stand-in for net.minecraft.core.BlockPos: an immutable block position with offsets and long packing.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    // asLong packing: x 26 bits, z 26 bits, y 12 bits (two's complement each).
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1;
    private static final long Y_MASK = (1L << Y_BITS) - 1;
    private static final int Z_SHIFT = Y_BITS;
    private static final int X_SHIFT = Y_BITS + XZ_BITS;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    // offset
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    // relative
    public BlockPos m_121945_(Direction d) {
        return relative(d, 1);
    }

    public BlockPos relative(Direction d, int n) {
        return m_7918_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n);
    }

    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }
    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); }
    public BlockPos m_122029_() { return m_121945_(Direction.EAST); }
    public BlockPos m_122024_() { return m_121945_(Direction.WEST); }

    // immutable
    public BlockPos m_7949_() {
        return this;
    }

    // asLong
    public long m_121878_() {
        return ((getX() & XZ_MASK) << X_SHIFT) | ((getZ() & XZ_MASK) << Z_SHIFT) | (getY() & Y_MASK);
    }

    // of(long)
    public static BlockPos m_122022_(long packed) {
        int x = (int) (packed << (64 - X_SHIFT - XZ_BITS) >> (64 - XZ_BITS));
        int z = (int) (packed << (64 - Z_SHIFT - XZ_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    // containing: the block holding the point
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // getCenter
    public Vec3 m_252807_() {
        return new Vec3(getX() + 0.5, getY() + 0.5, getZ() + 0.5);
    }

    // betweenClosed: every position in the box spanned by the two corners (inclusive)
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.getX(), b.getX()), x1 = Math.max(a.getX(), b.getX());
        int y0 = Math.min(a.getY(), b.getY()), y1 = Math.max(a.getY(), b.getY());
        int z0 = Math.min(a.getZ(), b.getZ()), z1 = Math.max(a.getZ(), b.getZ());
        List<BlockPos> out = new ArrayList<>();
        // Visits x fastest, then z, then y, and gathers a new immutable position for each one into
        // a list. Minecraft instead yields a single reused mutable position lazily, so its callers
        // must copy a position before keeping it.
        for (int y = y0; y <= y1; y++)
            for (int z = z0; z <= z1; z++)
                for (int x = x0; x <= x1; x++)
                    out.add(new BlockPos(x, y, z));
        return out;
    }
}
