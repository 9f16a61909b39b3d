/*
 * Abstract base for blocks that attach to a face, have a horizontal facing and carry a block
 * entity. It adds the facing and face properties to the block state and chooses the animated
 * block-entity render shape, so drawing is left to the block entity and not a static block model.
 */
package net.galsatia.sp.level.block.base;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class BaseHorizontalEntityBlock extends FaceAttachedHorizontalDirectionalBlock implements EntityBlock {

    public BaseHorizontalEntityBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        // Both properties must be in the state definition before block states can read or set
        // them. An example is the facing lookup in CameraBlockEntity.
        pBuilder.m_61104_(f_54117_, f_53179_);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
