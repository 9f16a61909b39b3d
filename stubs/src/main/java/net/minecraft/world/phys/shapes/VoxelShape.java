// Stand-in for net.minecraft.world.phys.shapes.VoxelShape: a union of boxes in block-local 0..1 units.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public boolean isFullBlock() {
        for (AABB b : boxes) {
            if (b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1)
                return true;
        }
        return false;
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
