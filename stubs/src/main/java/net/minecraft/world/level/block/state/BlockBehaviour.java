// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour: block properties and the overridable per-state behaviour defaults.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    // use
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // onRemove: the block entity goes when the block changes
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!newState.m_60713_(state.m_60734_()) && level.m_7702_(pos) != null) level.removeBlockEntity(pos);
    }

    // getSignal
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    // getDirectSignal
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    // isSignalSource
    public boolean m_7899_(BlockState state) {
        return false;
    }

    // getShape: full cube, empty for air
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Here the air flag picks the shape. In Minecraft this base method always returns a full
        // cube, and the air block class overrides it with an empty shape.
        return properties.isAir ? Shapes.empty() : Shapes.block();
    }

    // getRenderShape
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public static class Properties {
        public boolean isAir;
        public boolean canOcclude = true;
        public boolean requiresCorrectToolForDrops;
        public float destroyTime;
        public float explosionResistance;

        // of
        public static Properties m_284310_() {
            return new Properties();
        }

        // noOcclusion
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        // strength
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        // requiresCorrectToolForDrops
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            this.canOcclude = false;
            return this;
        }
    }
}
