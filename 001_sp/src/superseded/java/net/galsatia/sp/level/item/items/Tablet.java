/*
 * Implements a handheld item that links camera block entities by saving their positions in a
 * "cameras" list on the stack's tag, and plays GeckoLib flip animations. Using it on a camera
 * block adds an entry through addCamera. Using it in the air calls getCameras, which turns entries
 * back into block entities and, when the level's f_46443_ flag is false, drops entries whose block
 * is no longer a camera. Other code reads a stack's links through the static getCameras and
 * confirmedCameraCount, and getCurrentCamera reads the player's current camera from PlayerData.
 * Flip animations are triggered when the level is a ServerLevel and drawn by TabletRenderer.
 */
package net.galsatia.sp.level.item.items;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.client.renderer.item.TabletRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Tablet extends Item implements GeoItem {
	/**
	 * Animation state for this item, returned by getAnimatableInstanceCache; within it, stacks are
	 * told apart by the id passed to triggerAnim.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * These clips can only be reached as triggerable animations, under the names given in
	 * registerControllers.
	 */
	private static final RawAnimation FLIP_UP = RawAnimation.begin().thenPlay("flip_up");
	private static final RawAnimation FLIP_DOWN = RawAnimation.begin().thenPlay("flip_down");

	public Tablet(Properties pProperties) {
		super(pProperties);
		// Registering as a synced animatable lets the triggerAnim call made on the server in
		// m_7203_ reach clients.
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pUsedHand) {
		ItemStack stack = player.m_21120_(pUsedHand);
		// The returned list is not used here; the only effect is getCameras' pruning of stale
		// entries, which applies only when f_46443_ is false.
		getCameras(pLevel, stack);

		// The ServerLevel cast below depends on this guard. getOrAssignId keeps an id on the
		// stack, so later triggers on the same stack reuse it.
		if (!pLevel.f_46443_) {
			triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) pLevel), "controller", "flip_up");
		}

		player.m_6986_(stack, pUsedHand);
		return super.m_7203_(pLevel, player, pUsedHand);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext pContext) {
		Player player = pContext.m_43723_();

		ItemStack stack = pContext.m_43722_();

		BlockEntity entity = pContext.m_43725_().m_7702_(pContext.m_8083_());

		// A null player skips linking and falls through to the default handling; a successful link
		// returns FAIL instead of the default result.
		if (entity instanceof CameraBlockEntity cameraBlockEntity && player != null) {
			addCamera(cameraBlockEntity, player, stack);
			return InteractionResult.FAIL;
		}
		return super.m_6225_(pContext);
	}

	/**
	 * Links each position only once: if an existing entry's "location" string matches the block's,
	 * it returns early with no message and no change. New entries hold x, y and z, which
	 * getCameras uses to rebuild a BlockPos, plus the location string used for this duplicate
	 * check.
	 */
	private void addCamera(CameraBlockEntity blockEntity, Player player, ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		ListTag list = tag.m_128437_("cameras", 10);
		for (Tag t : list) {
			CompoundTag cameraTag = (CompoundTag) t;
			if (cameraTag.m_128461_("location").equals(blockEntity.m_58899_().m_123344_())) {

				return;
			}
		}

		// The confirmation appears only for a new link, because duplicates return above.
		player.m_5661_(Component.m_237113_("Camera Connected"), true);

		CompoundTag cameraTag = new CompoundTag();
		// The id is one past the last entry's id, so ids follow link order; pruning can leave gaps
		// but ids never repeat.
		cameraTag.m_128405_("id", list.isEmpty() ? 0 : ((CompoundTag) list.get(list.size() - 1)).m_128451_("id") + 1);
		cameraTag.m_128405_("x", blockEntity.m_58899_().m_123341_());
		cameraTag.m_128405_("y", blockEntity.m_58899_().m_123342_());
		cameraTag.m_128405_("z", blockEntity.m_58899_().m_123343_());
		cameraTag.m_128359_("location", blockEntity.m_58899_().m_123344_());

		list.add(cameraTag);
		// Stores the extended list under "cameras" again so the stack tag holds it.
		tag.m_128365_("cameras", list);
	}

	/**
	 * Looks up the block entity at each entry's x, y and z and returns those that are cameras,
	 * ordered by stored id. Entries that resolve to the same block entity merge in the map, and
	 * the later entry's id wins. For example, with ids 0, 1 and 2 where entry 1's block was
	 * broken, the result is cameras 0 and 2 in that order, and entry 1 is removed unless f_46443_
	 * is true.
	 */
	public static List<CameraBlockEntity> getCameras(Level level, ItemStack stack) {
		HashMap<CameraBlockEntity, Integer> camerasMap = new HashMap<>();
		ListTag list = stack.m_41784_().m_128437_("cameras", 10);
		ListIterator<Tag> iterator = list.listIterator();

		while (iterator.hasNext()) {
			CompoundTag cameraTag = (CompoundTag) iterator.next();

			BlockEntity entity = level.m_7702_(new BlockPos(cameraTag.m_128451_("x"), cameraTag.m_128451_("y"), cameraTag.m_128451_("z")));

			if(entity instanceof CameraBlockEntity cameraBlockEntity) {
				camerasMap.put(cameraBlockEntity, cameraTag.m_128451_("id"));
			} else if (!level.f_46443_) {
				// Removing through the iterator keeps the loop valid. When f_46443_ is true, stale
				// entries are skipped but kept.
				iterator.remove();
			}
		}

		List<CameraBlockEntity> cameras = new ArrayList<>(camerasMap.keySet());
		// HashMap key order is arbitrary, so sorting by stored id is what returns the cameras in
		// link order.
		cameras.sort(Comparator.comparingInt(camerasMap::get));
		return cameras;
	}

	/**
	 * Counts every stored entry, including ones getCameras would skip or prune, so it can be
	 * larger than getCameras' result until pruning runs.
	 */
	public static int confirmedCameraCount(ItemStack stack) {
		return stack.m_41784_().m_128437_("cameras", 10).size();
	}

	public static Optional<CameraBlockEntity> getCurrentCamera(Player player) {
		// Empty for a null player or when PlayerData holds no current camera; PlayerData.get is
		// called a second time to read the value.
		return player != null && PlayerData.get(player).currentCamera != null ? Optional.of(PlayerData.get(player).currentCamera) : Optional.empty();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		// The default state handler always returns STOP, so the controller plays only clips
		// started by triggerAnim as flip_up or flip_down; the 0 means no transition ticks between
		// clips.
		controllerRegistrar.add(new AnimationController[] {new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
				.triggerableAnim("flip_up", FLIP_UP)
				.triggerableAnim("flip_down", FLIP_DOWN)});
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private TabletRenderer tabletRenderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// The renderer is built on the first request and reused after that.
				if (tabletRenderer == null) {
					tabletRenderer = new TabletRenderer();
				}
				return tabletRenderer;
			}
		});
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
