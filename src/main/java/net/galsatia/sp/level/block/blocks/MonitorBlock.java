/*
 * Monitor block with a horizontal facing property and a MonitorBlockEntity that handles
 * interaction. The facing is set from the placement context, and the collision shape is picked
 * from a four-entry table by that facing's 2D data value. Using the block forwards to
 * MonitorBlockEntity.use, choosing the off hand when it holds a tablet and otherwise the main
 * hand. The block's appearance comes from the block entity renderer rather than a static block
 * model.
 */
package net.galsatia.sp.level.block.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.galsatia.sp.level.block.entities.MonitorBlockEntity;
import net.galsatia.sp.level.item.SPItems;

public class MonitorBlock extends HorizontalDirectionalBlock implements EntityBlock {
    // indexed by the facing's 2D data value
    private static final VoxelShape[] shapes = new VoxelShape[]{
            Block.m_49796_(1, 0, 1, 15, 13, 13),
            Block.m_49796_(3, 0, 1, 15, 13, 15),
            Block.m_49796_(1, 0, 3, 15, 13, 15),
            Block.m_49796_(1, 0, 1, 13, 13, 15),
    };
    /**
     * The default state faces NORTH, which is the state used before placement picks a facing.
     */
    public MonitorBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return shapes[pState.m_61143_(f_54117_).m_122416_()];
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        BlockEntity blockEntity = pLevel.m_7702_(pPos);


        if (blockEntity instanceof MonitorBlockEntity monitorBlockEntity) {
            // The off hand wins only when it holds a tablet; otherwise the main hand is passed
            // whatever it holds, even if empty.
            monitorBlockEntity.use(pPlayer, pPlayer.m_21120_(InteractionHand.OFF_HAND).m_150930_(SPItems.TABLET.get()) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        }

        // SUCCESS is returned whether or not a monitor entity was found.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The facing property must be registered here, or setting it on a state in the constructor
        // or at placement would fail.
        pBuilder.m_61104_(f_54117_);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The facing is the opposite of the direction the placement context reports.
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_());
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MonitorBlockEntity(pPos, pState);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // ENTITYBLOCK_ANIMATED skips the baked block model, so the block is visible only through
        // its block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
