// Stand-in for net.minecraft.world.item.context.BlockPlaceContext: where a block goes when an item is used on a face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context);
    }

    /** The placement position: the clicked block if it is air, else its neighbour across the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        BlockPos clicked = getHitResult().m_82425_();
        // The game also reuses replaceable clicked blocks, such as grass.
        if (m_43725_().m_8055_(clicked).m_60795_()) return clicked;
        return clicked.m_121945_(getClickedFace());
    }

    // getHorizontalDirection: the placer's facing from its yaw (north when there is no player)
    public Direction m_8125_() {
        Player player = m_43723_();
        if (player == null) return Direction.NORTH;
        int index = (int) Math.floor(player.getYRot() / 90.0 + 0.5) & 3;
        return Direction.from2DDataValue(index);
    }
}
