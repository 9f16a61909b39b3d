// Stand-in for net.minecraft.world.item.context.UseOnContext: who used which stack on which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    protected UseOnContext(UseOnContext other) {
        this(other.level, other.player, other.hand, other.itemStack, other.hitResult);
    }

    public BlockHitResult getHitResult() {
        return hitResult;
    }

    // getPlayer
    public Player m_43723_() {
        return player;
    }

    // getItemInHand
    public ItemStack m_43722_() {
        return itemStack;
    }

    // getLevel
    public Level m_43725_() {
        return level;
    }

    // getHand
    public InteractionHand m_43724_() {
        return hand;
    }

    // getClickedPos
    public BlockPos m_8083_() {
        return getClickedPos();
    }

    public BlockPos getClickedPos() {
        return hitResult.m_82425_();
    }

    public Direction getClickedFace() {
        return hitResult.getDirection();
    }
}
