// Stand-in for net.minecraft.core.Direction: the six block faces with steps, opposites and horizontal data values.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public enum Direction {
    DOWN("down", 0, -1, 0, -1),
    UP("up", 0, 1, 0, -1),
    NORTH("north", 0, 0, -1, 2),
    SOUTH("south", 0, 0, 1, 0),
    WEST("west", -1, 0, 0, 1),
    EAST("east", 1, 0, 0, 3);

    private final String name;
    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final int data2d;

    Direction(String name, int stepX, int stepY, int stepZ, int data2d) {
        this.name = name;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.data2d = data2d;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    // get2DDataValue: S=0, W=1, N=2, E=3, vertical = -1
    public int m_122416_() {
        return data2d;
    }

    public static Direction from2DDataValue(int value) {
        // floorMod sends -1 to EAST, while Minecraft takes the absolute value of value % 4 and so
        // sends -1 to WEST.
        return Plane.HORIZONTAL.get(Math.floorMod(value, 4));
    }

    // getOpposite
    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    // toYRot: S=0, W=90, N=180, E=270 (vertical: 0)
    public float m_122435_() {
        // UP and DOWN give 0 here, whereas Minecraft computes (data2d & 3) * 90 and so gives 270
        // for both.
        return data2d < 0 ? 0F : data2d * 90F;
    }

    // stream
    public static Stream<Direction> m_235666_() {
        return Stream.of(values());
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Plane {
        public static final List<Direction> HORIZONTAL = List.of(SOUTH, WEST, NORTH, EAST);

        private Plane() {}
    }
}
