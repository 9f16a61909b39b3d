// Stand-in for net.minecraft.world.entity.LivingEntity: an entity with health, head yaw, effects and hands.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    // yHeadRot
    public float f_20885_;
    private float health = 20.0F;
    private final Set<MobEffect> effects = new HashSet<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    // isDeadOrDying
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    // hasEffect
    public boolean m_21023_(MobEffect effect) {
        return effects.contains(effect);
    }

    // getUsedItemHand
    public InteractionHand m_7655_() {
        // Always the main hand here, while the game reports whichever hand is actually using an
        // item.
        return InteractionHand.MAIN_HAND;
    }

    // getItemInHand
    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    // setItemInHand
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    // getMainHandItem
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    // getOffhandItem
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }
}
