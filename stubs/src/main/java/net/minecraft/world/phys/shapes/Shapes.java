// Stand-in for net.minecraft.world.phys.shapes.Shapes: builds VoxelShapes (full block, empty, boxes, unions).
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {}

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return create(new AABB(x1, y1, z1, x2, y2, z2));
    }

    public static VoxelShape create(AABB box) {
        // Only extents of exactly zero give the empty shape. Minecraft also treats extents under
        // 1.0E-7 as empty.
        if (box.f_82288_ == box.f_82291_ || box.f_82289_ == box.f_82292_ || box.f_82290_ == box.f_82293_) return EMPTY;
        return new VoxelShape(List.of(box));
    }
}
