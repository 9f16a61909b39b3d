// Stand-in for net.minecraft.world.level.Level: an in-memory world of block states, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class Level implements BlockGetter {
    // isClientSide
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<ResourceLocation> playedSounds = new ArrayList<>();
    /** Counts updateNeighborsAt calls; the stand-in does not propagate neighbour updates. */
    public int neighborUpdates;
    private long dayTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    // getBlockState: missing positions are air
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = states.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    // setBlock
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        // Only the old block's onRemove runs here. The new block's onPlace is never called and no
        // neighbour shape updates happen, unlike Minecraft.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60795_()) states.remove(pos);
        else states.put(pos, state);
        BlockEntity oldEntity = blockEntities.get(pos);
        if (oldEntity != null && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            oldEntity.m_7651_();
            oldEntity = null;
        }
        if (oldEntity != null) {
            oldEntity.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) {
                created.m_142339_(this);
                blockEntities.put(pos, created);
            }
        }
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        return true;
    }

    // removeBlock
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // Always writes plain air with flags 3 and ignores isMoving, unlike Minecraft, which
        // leaves the position's fluid behind and adds the moving flag.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // getBlockEntity
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.m_7651_();
    }

    public Collection<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // getEntity
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    // addFreshEntity
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_(), entity);
    }

    public Collection<Entity> entities() {
        return new ArrayList<>(entities.values());
    }

    // getEntities(except, box): every entity whose bounding box intersects the box
    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity == except) continue;
            if (entity.getBoundingBox().intersects(box)) found.add(entity);
        }
        return found;
    }

    // updateNeighborsAt
    public void m_46672_(BlockPos pos, Block block) {
        neighborUpdates++;
    }

    // sendBlockUpdated: hook for syncing to clients
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // playSound
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound's location for later checks, and nothing is played.
        if (sound != null) playedSounds.add(sound.getLocation());
    }

    // getDayTime
    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Signal the block at pos gives off towards dir. */
    public int getSignal(BlockPos pos, Direction dir) {
        // Gives only the block's own signal, unlike Minecraft, which also counts power that a
        // conducting block receives from its neighbours.
        return m_8055_(pos).getSignal(this, pos, dir);
    }

    /** Runs the ticker of every block entity whose block provides one. */
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : blockEntities()) {
            if (blockEntity.m_58901_()) continue;
            tick(blockEntity, blockEntity.getType());
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(BlockEntity blockEntity, BlockEntityType<?> type) {
        BlockState state = blockEntity.m_58900_();
        if (!(state.m_60734_() instanceof EntityBlock entityBlock)) return;
        BlockEntityTicker<T> ticker = entityBlock.m_142354_(this, state, (BlockEntityType<T>) type);
        if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, (T) blockEntity);
    }

    // clip: walks the blocks along the segment and hits the first block shape the segment enters
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom();
        Vec3 to = ctx.getTo();
        double x0 = from.f_82479_, y0 = from.f_82480_, z0 = from.f_82481_;
        double dx = to.f_82479_ - x0, dy = to.f_82480_ - y0, dz = to.f_82481_ - z0;
        int x = (int) Math.floor(x0), y = (int) Math.floor(y0), z = (int) Math.floor(z0);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double deltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double deltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double maxX = stepX > 0 ? (x + 1 - x0) * deltaX : stepX < 0 ? (x0 - x) * deltaX : Double.MAX_VALUE;
        double maxY = stepY > 0 ? (y + 1 - y0) * deltaY : stepY < 0 ? (y0 - y) * deltaY : Double.MAX_VALUE;
        double maxZ = stepZ > 0 ? (z + 1 - z0) * deltaZ : stepZ < 0 ? (z0 - z) * deltaZ : Double.MAX_VALUE;
        while (true) {
            BlockHitResult hit = clipBlock(new BlockPos(x, y, z), from, dx, dy, dz);
            if (hit != null) return hit;
            double t = Math.min(maxX, Math.min(maxY, maxZ));
            if (t > 1.0) break;
            if (maxX == t) {
                x += stepX;
                maxX += deltaX;
            } else if (maxY == t) {
                y += stepY;
                maxY += deltaY;
            } else {
                z += stepZ;
                maxZ += deltaZ;
            }
        }
        Direction facing = nearest(-dx, -dy, -dz);
        return BlockHitResult.miss(to, facing, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    /** The first point where the segment enters one of the block's shape boxes, or null. */
    private BlockHitResult clipBlock(BlockPos pos, Vec3 from, double dx, double dy, double dz) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return null;
        double[] origin = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {dx, dy, dz};
        int[] offset = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
        double best = Double.MAX_VALUE;
        // Uses getShape whatever block kind the ClipContext names and never tests fluids, whereas
        // Minecraft picks the collision shape for COLLIDER.
        for (AABB box : state.getShape(this, pos, CollisionContext.empty()).toAabbs()) {
            double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
            double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
            double enter = 0, leave = 1;
            for (int axis = 0; axis < 3 && enter <= leave; axis++) {
                double low = min[axis] + offset[axis] - origin[axis], high = max[axis] + offset[axis] - origin[axis];
                if (delta[axis] == 0) {
                    if (low > 0 || high < 0) leave = -1;
                    continue;
                }
                double t1 = low / delta[axis], t2 = high / delta[axis];
                enter = Math.max(enter, Math.min(t1, t2));
                leave = Math.min(leave, Math.max(t1, t2));
            }
            if (enter <= leave) best = Math.min(best, enter);
        }
        if (best == Double.MAX_VALUE) return null;
        // The hit face is taken from the ray's main axis, not from the box side actually entered.
        // A ray going mostly east reports WEST even when it clips a box's top edge.
        return new BlockHitResult(new Vec3(origin[0] + dx * best, origin[1] + dy * best, origin[2] + dz * best), nearest(-dx, -dy, -dz), pos, best == 0);
    }

    private static Direction nearest(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x >= 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return y >= 0 ? Direction.UP : Direction.DOWN;
        return z >= 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
