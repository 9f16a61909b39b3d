// Stand-in for net.minecraft.world.level.block.Block: a block type with its state definition, default state and item form.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** Item form of each block, filled by the BlockItem constructor. */
    public static final Map<Block, Item> BY_BLOCK_ITEM = new HashMap<>();

    // stateDefinition
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    // createBlockStateDefinition
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    // registerDefaultState
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    // defaultBlockState
    public final BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return f_49792_;
    }

    // box: coordinates in pixels (0..16)
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    // getStateForPlacement
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    // asItem
    @Override
    public Item m_5456_() {
        Item item = BY_BLOCK_ITEM.get(this);
        return item != null ? item : Items.f_41852_;
    }

    // getDescriptionId: "block.<namespace>.<path>"
    public String m_7705_() {
        if (descriptionId == null) {
            // The path keeps any '/' here, whereas Minecraft turns it into '.'. An unregistered
            // block gives "block.unregistered" and that value is not cached.
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
            if (key == null) return "block.unregistered";
            descriptionId = "block." + key.getNamespace() + "." + key.getPath();
        }
        return descriptionId;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (key == null ? getClass().getSimpleName() : key) + "}";
    }
}
