/*
 * Server-side state of a camera block: each tick it scans nearby living entities for motion inside
 * its view cone, and while panning it sweeps its yaw back and forth between ±45 degrees. One
 * player at a time controls it through a spawned CameraEntity: accessCamera, updateCamera and
 * disconnect keep the controller and PlayerData in step and tell the viewer with SetCameraPacket.
 * All rotation goes through calculateYRot and calculateXRot, so the accumulated offsets, absolute
 * angles and saved values agree. Modules are loaded from items and saved as enum ordinals, and the
 * same save routine fills the client update tag and packet.
 */
package net.galsatia.sp.level.block.entities;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.block.blocks.CameraBlock;
import net.galsatia.sp.level.entity.entities.CameraEntity;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.ModuleItem;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.S2C.SendCameraInfoPacket;
import net.galsatia.sp.networking.S2C.SetCameraPacket;
import net.galsatia.sp.networking.SPMessages;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CameraBlockEntity extends BlockEntity implements GeoBlockEntity {

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Static and shared by all cameras; holds "namespace:path" ids matched by isWrench and stays
	 * empty until init runs.
	 */
	public static final Set<String> WRENCHES = new HashSet<>();

	/**
	 * Only cameraID is saved; getOrCreateCamera uses it to find the entity again after a reload,
	 * and -1 means none has been spawned yet.
	 */
	private CameraEntity cameraEntity;
	private int cameraID = -1;
	/**
	 * accumulatedYRot is the yaw offset from baseYRot, kept in [-90, 90]; yRot is the absolute
	 * yaw; accumulatedXRot is kept in [0, 65] and xRot always equals it.
	 */
	public float accumulatedYRot = 0;
	public float accumulatedXRot = 0;
	public float yRot = 0;
	public float xRot = 0;
	public float baseYRot = 0;
	public boolean locked = false;
	/**
	 * Snapshot taken by switchLock and restored by accessCamera when a new viewer takes control.
	 */
	public float lockedYRot = 0;
	public float lockedXRot = 0;
	/**
	 * Zoom is kept in [0, 45] and narrows the motion cone to 90 - zoom degrees.
	 */
	public float zoom = 0;
	public float lockedZoom = 0;
	public Component customName = null;
	public boolean moveable = true;
	/**
	 * Only the first viewer becomes controller, and only the controller can rotate the camera; it
	 * is not saved.
	 */
	protected ServerPlayer controller = null;
	public Set<Module> modules = new HashSet<>();
	protected boolean motionDetected = false;
	/**
	 * Countdown that keeps motionDetected true and blocks rescanning until it reaches zero.
	 */
	private int motionDetectedTicks = 0;
	public boolean redstone = false;
	public boolean panning = true;
	protected boolean panLeft = false;
	public boolean hidden = false;

	public CameraBlockEntity(BlockPos pPos, BlockState pBlockState) {
		super(SPBlockEntities.CAMERA_BLOCK_ENTITY.get(), pPos, pBlockState);
		// Base and current yaw both start at the facing's yaw, so the accumulated offset starts at
		// 0.
		this.baseYRot = this.yRot = pBlockState.m_61143_(CameraBlock.f_54117_).m_122435_();
	}

	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	public void tick(final Level level) {
		// Detection and panning run only on the server.
		if (level.f_46443_) return;

		//detect entities, if within 16 block radius, detect motion if moving, check line of sight
		int scanRadius = 16;
		AABB box = new AABB(this.f_58858_.m_7918_(-scanRadius, -scanRadius, -scanRadius), this.f_58858_.m_7918_(scanRadius, scanRadius, scanRadius));
		for (Entity e : level.m_45933_(null, box)) {
			// Checks run cheapest first, and the loop stops at the first hit; while motionDetected
			// is already set, no entity can match, so no rescan happens.
			if (e instanceof LivingEntity livingEntity && isEntityMoving(livingEntity) && !motionDetected) if (hasLineOfSight(e)) if (isInAngle(this.f_58858_.m_252807_(), e.m_20182_(), xRot, yRot, 90 - zoom)) {
				motionDetected = true;
				motionDetectedTicks = 35;
				break;
			}
		}
		// A fresh detection sets 35 and is decremented to 34 in the same tick; a block update is
		// sent every tick until the count reaches zero.
		if (motionDetectedTicks > 0) {
			motionDetectedTicks--;
			level.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
		} else motionDetected = false;

		if (panning) {
			// turn back inward whenever the rotation reaches or passes either edge
			boolean atEdge = accumulatedYRot >= 45 || accumulatedYRot <= -45;
			if (atEdge) panLeft = accumulatedYRot > 0;
			rotateCamera(this.f_58857_, panLeft ? 0.5f : -0.5f, 0, 0);
		}
	}

	public void accessCamera(ServerPlayer player) {
		// With no controller, any old entity is discarded, so the next line resolves or spawns a
		// fresh one.
		if (controller == null && cameraEntity != null) cameraEntity.m_146870_();
		if (cameraEntity == null || cameraEntity.m_213877_()) cameraEntity = getOrCreateCamera(player.m_9236_());
		if (controller == null) {
			if (locked) {
				accumulatedYRot = lockedYRot;
				accumulatedXRot = lockedXRot;
				zoom = lockedZoom;
			}
			// Passing 0 only recomputes yRot and xRot from the accumulated offsets, which may have
			// just been restored from the lock.
			calculateYRot(0);
			calculateXRot(0);
		}
		PlayerData.get(player).currentCamera = this;
		cameraEntity.f_20885_ = yRot;
		cameraEntity.m_146926_(xRot);
		// The last flag is true only when nobody controls yet, because the packet is sent before
		// this player is made controller.
		SPMessages.sendToPlayer(new SetCameraPacket(cameraID, this.f_58858_, accumulatedYRot, accumulatedXRot, yRot, xRot, controller == null), player);
		if (controller == null) controller = player;
	}

	/**
	 * hidden and panning are toggle requests, not new values, and removeModule NONE means nothing
	 * is removed.
	 */
	public void update(Component customName, boolean hidden, boolean panning, Module removeModule) {
		// The text "no-update-dev-tag" leaves the name unchanged, and a component equal to
		// m_237119_() clears it to null.
		if (customName != null && !customName.getString().equals("no-update-dev-tag")) this.customName = customName.equals(Component.m_237119_()) ? null : customName;
		if (hidden) this.hidden = !this.hidden;
		if (panning) this.panning = !this.panning;
		if (removeModule != Module.NONE && modules.contains(removeModule)) {
			// The module item is dropped at the block's corner coordinates and removed only when a
			// level is attached.
			if (this.f_58857_ != null) {
				ItemStack is = removeModule.getItem().m_7968_();
				this.f_58857_.m_7967_(new ItemEntity(this.f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), is));
				modules.remove(removeModule);
			}
		}
		m_6596_();
		if (this.f_58857_ != null) this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public boolean motionDetected() {
		return motionDetected && motionDetectedTicks > 0;
	}

	public void disconnect(ServerPlayer player) {
		// Sends id -1 and the origin position so the client leaves the view; control is released
		// only if this player held it.
		if (player == null) return;
		PlayerData.get(player).currentCamera = null;
		SPMessages.sendToPlayer(new SetCameraPacket(-1, BlockPos.f_121853_, 0, 0, 0, 0, false), player);
		if (player.equals(controller)) controller = null;
	}

	public ServerPlayer getController() {
		return controller;
	}

	public void updateCamera(ServerPlayer player, float yRot, float xRot, float zoom, boolean leave) {
		// On a first update the entity is resolved before the leave check, and a dead or removed
		// controller is replaced by this player through accessCamera.
		if (player.m_9236_().f_46443_) return;
		if (cameraEntity == null) cameraEntity = getOrCreateCamera(player.m_9236_());
		if (leave) {
			disconnect(player);
			return;
		}
		if (controller == null || controller.m_21224_() || controller.m_213877_()) {
			controller = null;
			accessCamera(player);
		}
		// Manual rotation needs moveable, this player as controller and panning turned off, so
		// panning and manual control never act together.
		if (moveable && player.equals(controller) && !panning) rotateCamera(player.m_9236_(), yRot, xRot, zoom);
		player.m_9236_().m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public void rotateCamera(Level level, float yRot, float xRot, float zoom) {
		if (moveable) {
			calculateYRot(yRot);
			calculateXRot(xRot);
			// Zoom deltas add up and are clamped, so zooming past 45 stops at 45.
			this.zoom = Mth.m_14036_(this.zoom + zoom, 0, 45);
			level.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
		}
	}

	public void handleModule(Module module) {
		// Modules that are not installed are ignored.
		if (!modules.contains(module)) return;
		module.getItem().onUse(this);
	}

	public void switchLock() {
		locked = !locked;
		if (locked) {
			lockedYRot = accumulatedYRot;
			lockedXRot = accumulatedXRot;
			lockedZoom = zoom;
		}
		m_6596_();
		if (this.f_58857_ != null) this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public void calculateYRot(float add) {
		// The delta is subtracted. Example: base 90, offset 80, add -20 gives a clamped offset of
		// 90, so yRot is 180.
		accumulatedYRot = Mth.m_14036_(accumulatedYRot - add, -90, 90);
		this.yRot = this.baseYRot + accumulatedYRot;
		this.yRot = Mth.m_14036_(yRot, this.baseYRot - 90, this.baseYRot + 90);
		m_6596_();
	}

	public void calculateXRot(float add) {
		// Pitch runs from 0 (level) to 65; calculateViewVector gives y = -sin(pitch), so positive
		// values look downward.
		accumulatedXRot = Mth.m_14036_(accumulatedXRot - add, 0, 65);
		this.xRot = accumulatedXRot;
		m_6596_();
	}

	public void sendCameraInfo(ServerPlayer player, ItemStack tablet, int index) {
		// Only tablet stacks get an answer; the last flag is true for the final zero-based index,
		// e.g. count 3 and index 2.
		if (tablet.m_41720_().equals(SPItems.TABLET.get())) {
			int count = Tablet.cameraCount(tablet);
			SPMessages.sendToPlayer(new SendCameraInfoPacket(index, this.f_58858_, customName == null ? Component.m_237119_() : customName, count == (index + 1)), player);
		}
	}

	public boolean hasLineOfSight(Entity entity) {
		// The ray starts at the block's corner, not its centre, and ends at the entity's eye
		// height; beyond 128 blocks the check fails, only block colliders block the ray and fluids
		// are ignored.
		Vec3 cameraPos = new Vec3(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());
		Vec3 entityEyePos = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
		if (entityEyePos.m_82554_(cameraPos) > 128.0D) return false;
		else return entity.m_9236_().m_45547_(new ClipContext(cameraPos, entityEyePos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null)).m_6662_() == HitResult.Type.MISS;
	}

	/**
	 * Example: zoom 0 gives 90 / 360 = 0.25, lerp(0.25, 1, -1) = 0.5, so targets within 60 degrees
	 * pass; zoom 45 gives a threshold of 0.75.
	 */
	private boolean isInAngle(Vec3 start, Vec3 end, float verticalAngleDegrees, float horizontalAngleDegrees, double maxAngleDegrees) {
		Vec3 direction = new Vec3(end.f_82479_ - start.f_82479_, end.f_82480_ - start.f_82480_, end.f_82481_ - start.f_82481_).m_82541_();
		Vec3 directionVector = calculateViewVector(verticalAngleDegrees, horizontalAngleDegrees).m_82541_();
		double angleCosine = direction.m_82526_(directionVector);
		double maxAngleFraction = maxAngleDegrees / 360.0;
		// maps the angle linearly onto a dot-product threshold between 1 and -1
		return angleCosine >= Mth.m_14139_(maxAngleFraction, 1.0, -1.0);
	}

	/**
	 * Degrees are converted to radians; yaw 0 and pitch 0 give (0, 0, 1), and yaw 90 gives (-1, 0,
	 * 0).
	 */
	private Vec3 calculateViewVector(float pXRot, float pYRot) {
		float pitchRad = pXRot * 0.017453292F;
		float yawRad = -pYRot * 0.017453292F;
		float cosYaw = Mth.m_14089_(yawRad);
		float sinYaw = Mth.m_14031_(yawRad);
		float cosPitch = Mth.m_14089_(pitchRad);
		float sinPitch = Mth.m_14031_(pitchRad);
		return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
	}

	private boolean isEntityMoving(LivingEntity entity) {
		// The entity counts as moving when the first field exceeds the second.
		return entity.f_19787_ - entity.f_19867_ > 0;
	}

	/**
	 * Modules are stored by ordinal, so reordering the Module enum changes what saved cameras
	 * load; the controller and the entity reference are not saved.
	 */
	@Override
	protected void m_183515_(CompoundTag pTag) {
		super.m_183515_(pTag);
		pTag.m_128405_("cameraID", cameraID);
		pTag.m_128350_("accumulatedYRot", accumulatedYRot);
		pTag.m_128350_("accumulatedXRot", accumulatedXRot);
		pTag.m_128350_("yRot", yRot);
		pTag.m_128350_("xRot", xRot);
		pTag.m_128350_("baseYRot", baseYRot);
		pTag.m_128350_("lockedYRot", lockedYRot);
		pTag.m_128350_("lockedXRot", lockedXRot);
		pTag.m_128350_("zoom", zoom);
		pTag.m_128350_("lockedZoom", lockedZoom);
		pTag.m_128379_("locked", locked);
		pTag.m_128359_("customName", Component.Serializer.m_130703_(customName));
		pTag.m_128379_("moveable", moveable);
		pTag.m_128379_("motionDetected", motionDetected);
		pTag.m_128405_("motionDetectedTicks", motionDetectedTicks);
		pTag.m_128379_("redstone", redstone);
		ListTag listTag = new ListTag();
		for (Module module : modules) {
			CompoundTag compoundTag = new CompoundTag();
			compoundTag.m_128405_("module", module.ordinal());
			listTag.add(compoundTag);
		}
		pTag.m_128365_("modules", listTag);
		pTag.m_128379_("panning", panning);
		pTag.m_128379_("hidden", hidden);
	}

	/**
	 * Missing keys read as 0 or false; modules are cleared first, so a load replaces the set
	 * instead of merging into it.
	 */
	public void deserialize(CompoundTag nbt) {
		this.cameraID = nbt.m_128451_("cameraID");
		this.accumulatedYRot = nbt.m_128457_("accumulatedYRot");
		this.accumulatedXRot = nbt.m_128457_("accumulatedXRot");
		this.yRot = nbt.m_128457_("yRot");
		this.xRot = nbt.m_128457_("xRot");
		this.baseYRot = nbt.m_128457_("baseYRot");
		this.lockedYRot = nbt.m_128457_("lockedYRot");
		this.lockedXRot = nbt.m_128457_("lockedXRot");
		this.zoom = nbt.m_128457_("zoom");
		this.lockedZoom = nbt.m_128457_("lockedZoom");
		this.locked = nbt.m_128471_("locked");
		this.customName = Component.Serializer.m_130701_(nbt.m_128461_("customName"));
		this.moveable = nbt.m_128471_("moveable");
		this.motionDetected = nbt.m_128471_("motionDetected");
		this.motionDetectedTicks = nbt.m_128451_("motionDetectedTicks");
		this.redstone = nbt.m_128471_("redstone");
		ListTag list = nbt.m_128437_("modules", 10);
		modules.clear();
		for (Tag t : list) {
			CompoundTag tag = (CompoundTag) t;
			// An ordinal outside the enum's range throws here.
			modules.add(Module.values()[tag.m_128451_("module")]);
		}
		panning = nbt.m_128471_("panning");
		hidden = nbt.m_128471_("hidden");
	}

	@Override
	public void m_142466_(CompoundTag pTag) {
		super.m_142466_(pTag);
		// The disk load path and deserializeNBT both go through deserialize.
		deserialize(pTag);
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		super.deserializeNBT(nbt);
		deserialize(nbt);
	}

	private CameraEntity getOrCreateCamera(Level level) {
		// The saved id is tried first so a live camera entity is reused instead of spawning
		// another; after a restart the id may belong to another camera's entity, so it must
		// stand at this block.
		CameraEntity entity = level.m_6815_(cameraID) instanceof CameraEntity camEntity && camEntity.m_20183_().equals(this.f_58858_) ? camEntity : null;
		// Only a server level spawns an entity; on the client the result stays null when the
		// lookup fails.
		if (entity == null && level instanceof ServerLevel serverLevel) {
			Direction direction = m_58900_().m_61143_(CameraBlock.f_54117_);
			entity = new CameraEntity(serverLevel, this.f_58858_);
			// Base yaw is reset from the current facing, so it follows the block if its facing
			// changed.
			this.baseYRot = this.yRot = direction.m_122435_();
			entity.m_146922_(this.baseYRot);
			// The entity is placed at the block's horizontal centre, 0.65 above its base.
			entity.m_264318_(serverLevel, this.f_58858_.m_123341_() + 0.5F, this.f_58858_.m_123342_() + 0.65F, this.f_58858_.m_123343_() + 0.5F, Set.of(), this.yRot, 0);
			entity.m_6842_(true);
			entity.m_20242_(true);
			entity.f_19794_ = true;
			entity.m_20331_(true);
			// The id is recorded before the entity is added, so a save afterwards can find it
			// again.
			this.cameraID = entity.m_19879_();
			level.m_7967_(entity);
		}
		return entity;
	}

	public void loadModule(Level level, ItemStack stack) {
		// Tablets never go in as modules; a module is refused if it is already installed or
		// conflicts with an installed one.
		if (stack.m_41720_().equals(SPItems.TABLET.get())) return;
		if (stack.m_41720_() instanceof ModuleItem item) {
			if (!modules.contains(item.module) && modules.stream().noneMatch(m -> m.getItem().conflictsWith(item.module))) {
				// onLoad runs before the module is added, and exactly one item is consumed.
				item.onLoad(this, stack);
				modules.add(item.module);
				stack.m_41774_(1);
				m_6596_();
			}
		}
		m_6596_();
		level.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	@Override
	public void m_7651_() {
		// Removing the block entity or unloading its chunk discards the entity, so no camera
		// entity is left behind.
		if (cameraEntity != null) cameraEntity.m_146870_();
		super.m_7651_();
	}

	@Override
	public void onChunkUnloaded() {
		if (cameraEntity != null) cameraEntity.m_146870_();
		super.onChunkUnloaded();
	}

	@Override
	public CompoundTag m_5995_() {
		CompoundTag nbt = super.m_5995_();
		// The update tag carries the full save data, which the packet below sends to clients.
		m_183515_(nbt);
		return nbt;
	}

	@Nullable
	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	public static boolean isWrench(Item item) {
		// Example: "item.minecraft.stick" gives "minecraft:stick"; the description id needs at
		// least two dot-separated parts.
		String[] idSplit = item.m_5524_().split("[.]");
		String id = "%s:%s".formatted(idSplit[idSplit.length - 2], idSplit[idSplit.length - 1]);
		return WRENCHES.contains(id);
	}

	public BlockPos getWorldPosition() {
		return f_58858_;
	}

	/**
	 * isWrench matches nothing until this has run.
	 */
	public static void init() {
		WRENCHES.add("minecraft:stick");
		WRENCHES.add("management_wanted:fazwrench");
	}

	public enum Module {
		/**
		 * NONE marks "no module" in update; the ordinals of all constants are what NBT stores.
		 */
		NONE(ItemStack.f_41583_.m_220173_()),
		FLASHLIGHT(SPItems.FLASHLIGHT_MODULE),
		NIGHTVISION(SPItems.NIGHTVISION_MODULE),
		REDSTONE(SPItems.REDSTONE_MODULE),
		MOTION(SPItems.MOTION_MODULE),
		LENS(SPItems.LENS_MODULE);

		public final Supplier<Item> item;

		Module(Supplier<Item> item) {
			this.item = item;
		}

		public ModuleItem getItem() {
			return (ModuleItem) this.item.get();
		}
	}
}
