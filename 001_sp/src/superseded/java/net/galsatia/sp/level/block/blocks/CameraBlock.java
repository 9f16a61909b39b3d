/*
 * Camera block. It gets its facing and attachment behaviour from BaseHorizontalEntityBlock,
 * returns the same small box shape for every state, and creates a CameraBlockEntity for each
 * placed block.
 */
package net.galsatia.sp.level.block.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.galsatia.sp.level.block.base.BaseHorizontalEntityBlock;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

import org.jetbrains.annotations.Nullable;

public class CameraBlock extends BaseHorizontalEntityBlock {
    /**
     * Coordinates are in sixteenths of a block. This is a 12 by 7 by 12 box, centred horizontally
     * and reaching the top of the cell, from y 9 to 16.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 9, 2, 14, 16, 14);

    public CameraBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new CameraBlockEntity(pPos, pState);
    }
}
