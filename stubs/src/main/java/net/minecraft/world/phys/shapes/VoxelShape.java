// Stand-in for net.minecraft.world.phys.shapes.VoxelShape: a union of boxes in block-local 0..1 units.
package net.minecraft.world.phys.shapes;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public boolean isFullBlock() {
        for (AABB b : boxes) {
            if (b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1)
                return true;
        }
        return false;
    }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape");
        double x1 = 1, y1 = 1, z1 = 1, x2 = 0, y2 = 0, z2 = 0;
        for (AABB b : boxes) {
            x1 = Math.min(x1, b.f_82288_); y1 = Math.min(y1, b.f_82289_); z1 = Math.min(z1, b.f_82290_);
            x2 = Math.max(x2, b.f_82291_); y2 = Math.max(y2, b.f_82292_); z2 = Math.max(z2, b.f_82293_);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    // Nearest entry point of the segment into this shape placed at pos, in world coordinates.
    public Optional<Vec3> clip(Vec3 from, Vec3 to, BlockPos pos) {
        Vec3 best = null;
        for (AABB b : boxes) {
            Optional<Vec3> hit = b.move(pos).clip(from, to);
            if (hit.isPresent() && (best == null || hit.get().distanceToSqr(from) < best.distanceToSqr(from))) best = hit.get();
        }
        return Optional.ofNullable(best);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VoxelShape s && s.boxes.equals(boxes);
    }

    @Override
    public int hashCode() {
        return boxes.hashCode();
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
