/*
 * Defines a camera entity built on an armor stand that GeckoLib can render. It registers no
 * animation controllers and returns FAIL from both player interaction overrides. It can be built
 * from a registered type or from a block position.
 */
package net.galsatia.sp.level.entity.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.galsatia.sp.level.entity.SPEntities;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CameraEntity extends ArmorStand implements GeoEntity
{
    /**
     * One cache per entity, created against this instance and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CameraEntity(EntityType<? extends ArmorStand> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Adds 0.5 to x and z only, so block (3, 64, -2) gives (3.5, 64, -1.5): centred horizontally,
     * at the block's own y.
     */
    public CameraEntity(Level pLevel, BlockPos pos) {
        this(SPEntities.CAMERA.get(), pLevel);
        this.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    @Override
    public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
        // Interacting always returns FAIL, here and in m_7111_ where an armor stand swaps
        // equipment, so players can never take or swap equipment as they could on a normal
        // armor stand.
        return InteractionResult.FAIL;
    }

    @Override
    public InteractionResult m_7111_(Player pPlayer, Vec3 pVec, InteractionHand pHand) {
        return InteractionResult.FAIL;
    }

    /**
     * Left empty, matching the model's report of no animation.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
