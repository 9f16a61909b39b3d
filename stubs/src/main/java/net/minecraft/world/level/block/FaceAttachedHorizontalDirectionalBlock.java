// Stand-in for net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock: a block placed on a floor, wall or ceiling.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    // FACE
    public static final EnumProperty<AttachFace> f_53179_ = BlockStateProperties.ATTACH_FACE;

    protected FaceAttachedHorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // getStateForPlacement: the clicked face decides floor, ceiling or wall
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Decides from the clicked face alone and never returns null, unlike Minecraft, which
        // tries the player's looking directions and keeps the first attachment that can survive.
        Direction clicked = context.getClickedFace();
        if (clicked == Direction.UP) {
            return m_49966_().m_61124_(f_53179_, AttachFace.FLOOR).m_61124_(f_54117_, context.m_8125_());
        }
        if (clicked == Direction.DOWN) {
            return m_49966_().m_61124_(f_53179_, AttachFace.CEILING).m_61124_(f_54117_, context.m_8125_());
        }
        return m_49966_().m_61124_(f_53179_, AttachFace.WALL).m_61124_(f_54117_, clicked);
    }
}
