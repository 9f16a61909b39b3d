// Stand-in for net.minecraft.world.entity.Entity: position, rotation, pose, riding and flags of a thing in a level.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    // walkDist
    public float f_19787_;
    // walkDistO
    public float f_19867_;
    // noPhysics
    public boolean f_19794_;
    private boolean invisible;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private boolean removed;
    private Pose pose = Pose.STANDING;
    private Pose forcedPose;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();

    private Vec3 deltaMovement = Vec3.ZERO;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    // getId
    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // level
    public Level m_9236_() {
        return level;
    }

    // discard: leaves its level and any riding
    public void m_146870_() {
        removed = true;
        m_8127_();
        for (Entity passenger : new ArrayList<>(passengers)) passenger.m_8127_();
        if (level != null) level.removeEntity(this);
    }

    // isRemoved
    public boolean m_213877_() {
        return removed;
    }

    // position
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    // getX
    public double m_20185_() {
        return x;
    }

    // getY
    public double m_20186_() {
        return y;
    }

    // getZ
    public double m_20189_() {
        return z;
    }

    /**
     * Half the box height here, whereas the game's default eye height is 0.85 of the standing
     * height.
     */
    public float getEyeHeight() {
        return getBbHeight() * 0.5F;
    }

    // blockPosition
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    // getEyeY
    public double m_20188_() {
        return y + getEyeHeight();
    }

    public float getBbWidth() {
        return type == null ? 0.6F : type.getWidth();
    }

    public float getBbHeight() {
        return type == null ? 1.8F : type.getHeight();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    // setPos
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves by the offset; walkDist grows by 0.6 per block walked horizontally. */
    public void move(double dx, double dy, double dz) {
        // Also sets walkDistO, which the game's move leaves to baseTick; the game's move also
        // collides with blocks, which this stub does not.
        f_19867_ = f_19787_;
        m_6034_(x + dx, y + dy, z + dz);
        f_19787_ += (float) (Math.sqrt(dx * dx + dz * dz) * 0.6);
    }

    public void baseTick() {
        f_19867_ = f_19787_;
    }

    /** Each tick an entity moves by its delta movement, as a walking mob does. */
    public void tick() {
        baseTick();
        // Moving by delta movement here is stub-only: the game's Entity.tick does not move the
        // entity, and no gravity or friction applies here.
        if (!deltaMovement.equals(Vec3.ZERO)) move(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_);
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public float getYRot() {
        return yRot;
    }

    // setYRot
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    // setXRot
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    // teleportTo
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        // The level argument is ignored, so unlike the game no change of dimension happens.
        m_6034_(relative.contains(RelativeMovement.X) ? this.x + x : x,
                relative.contains(RelativeMovement.Y) ? this.y + y : y,
                relative.contains(RelativeMovement.Z) ? this.z + z : z);
        m_146922_(relative.contains(RelativeMovement.Y_ROT) ? this.yRot + yRot : yRot);
        m_146926_(relative.contains(RelativeMovement.X_ROT) ? this.xRot + xRot : xRot);
        return true;
    }

    // setInvisible
    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    // setNoGravity
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    // setInvulnerable
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    // setPose
    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    // getPose: a forced pose wins
    public Pose m_20089_() {
        return forcedPose != null ? forcedPose : pose;
    }

    public void setForcedPose(Pose pose) {
        this.forcedPose = pose;
    }

    public Pose getForcedPose() {
        return forcedPose;
    }

    // setShiftKeyDown
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    // isCrouching
    public boolean m_6047_() {
        // Taken from the shift key here, whereas the game's isCrouching checks for the crouching
        // pose.
        return shiftKeyDown && m_20089_() != Pose.SWIMMING;
    }

    // startRiding
    public boolean m_20329_(Entity vehicle) {
        // Only riding itself is refused, while the game also rejects riding cycles and consults
        // canRide and canAddPassenger.
        if (vehicle == this) return false;
        if (this.vehicle != null) m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    // stopRiding
    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    // getVehicle
    public Entity m_20202_() {
        return vehicle;
    }

    // getRandom
    public RandomSource m_217043_() {
        return random;
    }

    // interact
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // interactAt
    public InteractionResult m_7111_(Player player, Vec3 hitPos, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    // playSound
    public void m_216990_(SoundEvent sound) {
        if (level != null) level.m_6263_(null, x, y, z, sound, getSoundSource(), 1.0F, 1.0F);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
