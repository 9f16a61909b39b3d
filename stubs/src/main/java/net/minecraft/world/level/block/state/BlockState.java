// Stand-in for net.minecraft.world.level.block.state.BlockState: a block with one value per property, and the per-state queries.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    // getBlock
    public Block m_60734_() {
        return block;
    }

    // getValue
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return property.getValueClass().cast(value);
    }

    // setValue
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block + ", it is not an allowed value");
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.getStateDefinition().getState(changed);
    }

    // is(Block)
    public boolean m_60713_(Block other) {
        return block == other;
    }

    // isAir
    public boolean m_60795_() {
        return block.properties().isAir;
    }

    // isSolidRender: a full cube on a block that occludes
    public boolean m_60838_(BlockGetter level, BlockPos pos) {
        if (!block.properties().canOcclude) return false;
        return getShape(level, pos, CollisionContext.empty()).isFullBlock();
    }

    public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
        return block.m_6376_(this, level, pos, direction);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return block.m_5940_(this, level, pos, context);
    }

    @Override
    public boolean equals(Object o) {
        // Compares block and values, unlike Minecraft's block states, which use identity. The
        // result is the same only because StateDefinition hands out one object per value map.
        return o instanceof BlockState other && other.block == block && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(block) + values.hashCode();
    }

    @Override
    public String toString() {
        String props = values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue()).collect(Collectors.joining(","));
        return block + (props.isEmpty() ? "" : "[" + props + "]");
    }
}
