/*
 * Camera block whose behaviour lives mostly in CameraBlockEntity, which this block creates, ticks
 * and drives. Using the block runs the first matching branch: a named item of the checked type
 * renames the camera; a wrench in the main hand writes the camera position into the wrench's tag
 * and records the camera as the player's current editing camera; a wrench in the off hand toggles
 * whether the camera is moveable; any other main-hand item is offered to the entity as a module.
 * Redstone output is 15 only while the entity's redstone flag is set and the REDSTONE module is
 * installed. Removal disconnects the camera and updates neighbouring blocks.
 */
package net.galsatia.sp.level.block.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.base.BaseHorizontalEntityBlock;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

import org.jetbrains.annotations.Nullable;

public class CameraBlock extends BaseHorizontalEntityBlock {
    /**
     * Pixel units on a 0 to 16 grid: x and z from 2 to 14 and y from 9 to 16, so the shape
     * occupies the upper part of the block space.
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

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player player, InteractionHand pHand, BlockHitResult pHit) {
        // Branch order matters: a held item that matches the rename test is never also treated as
        // a wrench or a module.
        BlockEntity blockEntity = pLevel.m_7702_(pPos);
        ItemStack itemStack = player.m_21120_(pHand);
        if (blockEntity instanceof CameraBlockEntity cameraBlockEntity && (itemStack.m_150930_(Items.f_42656_) && itemStack.m_41788_())) {
            cameraBlockEntity.customName = itemStack.m_41786_();
            cameraBlockEntity.m_6596_();
        } else if (blockEntity instanceof CameraBlockEntity wrenchedEntity && CameraBlockEntity.isWrench(itemStack.m_41720_())) {
            if (pHand.equals(InteractionHand.MAIN_HAND)) {
                // The stored position lets the wrench refer back to this camera after the
                // interaction ends.
                itemStack.m_41784_().m_128356_("cameraPos", pPos.m_121878_());
                PlayerData.get(player).currentEditingCamera = wrenchedEntity;
                player.m_6986_(itemStack, pHand);
            } else {
                // The off hand toggles the flag instead of starting an edit, and the player gets a
                // status-bar message with the new state.
                wrenchedEntity.moveable = !wrenchedEntity.moveable;
                player.m_5661_(Component.m_237113_(wrenchedEntity.moveable ? "Camera is now moveable" : "Camera is now not moveable"), true);
            }
        } else if (blockEntity instanceof CameraBlockEntity loadableEntity && (pHand.equals(InteractionHand.MAIN_HAND) && !pLevel.f_46443_)) {
            loadableEntity.loadModule(pLevel, itemStack);
        }
        // Every branch falls through to the superclass, so the interaction result always comes
        // from the base block.
        return super.m_6227_(pState, pLevel, pPos, player, pHand, pHit);
    }

    @Override
    public int m_6376_(BlockState pState, BlockGetter pLevel, BlockPos pPos, Direction pDirection) {
        // Both signal methods share one rule, so the output is either full strength 15 or 0.
        return this.shouldEmitRedstoneSignal(pLevel, pPos) ? 15 : 0;
    }

    @Override
    public int m_6378_(BlockState pState, BlockGetter pLevel, BlockPos pPos, Direction pDirection) {
        return this.shouldEmitRedstoneSignal(pLevel, pPos) ? 15 : 0;
    }

    @Override
    public boolean m_7899_(BlockState pState) {
        return true;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState pNewState, boolean pMovedByPiston) {
        // The camera disconnects from its controller and its redstone flag clears when the block is
        // replaced by another block, such as air when it is broken.
        if (!pNewState.m_60713_(state.m_60734_())) {
            // Looked up before the super call runs.
            CameraBlockEntity cameraBlockEntity = this.getCameraBlockEntity(level, pos);
            if (cameraBlockEntity != null) {
                cameraBlockEntity.disconnect(cameraBlockEntity.getController());
                cameraBlockEntity.redstone = false;
            }
        }
        super.m_6810_(state, level, pos, pNewState, pMovedByPiston);
        // The block itself and every neighbour from Direction.m_235666_ are updated so they
        // re-read the redstone output that was just cleared.
        level.m_46672_(pos, this);
        Direction.m_235666_().forEach((direction) -> {
            level.m_46672_(pos.m_121945_(direction), this);
        });
    }

    private boolean shouldEmitRedstoneSignal(BlockGetter pLevel, BlockPos pPos) {
        CameraBlockEntity cameraBlockEntity = this.getCameraBlockEntity(pLevel, pPos);
        // Both conditions are needed: a set flag without the REDSTONE module, or the module
        // without the flag, yields no signal.
        return cameraBlockEntity != null && cameraBlockEntity.redstone && cameraBlockEntity.modules.contains(CameraBlockEntity.Module.REDSTONE);
    }

    private CameraBlockEntity getCameraBlockEntity(BlockGetter pLevel, BlockPos pPos) {
        BlockEntity blockEntity = pLevel.m_7702_(pPos);
        if (blockEntity instanceof CameraBlockEntity cameraBlockEntity)
            return cameraBlockEntity;
        return null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The same ticker is returned for any block entity type; it ignores non-camera entities
        // and passes the captured pLevel rather than blockLevel.
        return (blockLevel, blockPos, blockState, pBlockEntity) -> {
            if (pBlockEntity instanceof CameraBlockEntity cameraBlockEntity)
                cameraBlockEntity.tick(pLevel);
        };
    }
}
