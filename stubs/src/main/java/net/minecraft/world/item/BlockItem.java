// Stand-in for net.minecraft.world.item.BlockItem: the item form of a block; using it on a block places the block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_BLOCK_ITEM.put(block, this);
    }

    // useOn: places the block next to the clicked face and uses up one item
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        BlockState state = block.m_5573_(placeContext);
        if (state == null) return InteractionResult.FAIL;
        Level level = placeContext.m_43725_();
        BlockPos pos = placeContext.getClickedPos();
        if (!level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        level.m_7731_(pos, state, 11);
        // One item is used up even in creative mode, which in the game keeps the stack whole.
        context.m_43722_().m_41774_(1);
        return InteractionResult.SUCCESS;
    }

    // getDescriptionId: a block item is named like its block
    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}
