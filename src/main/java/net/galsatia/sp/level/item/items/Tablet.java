/*
 * Keeps a list of linked cameras in the item stack's tag and opens a camera view from it. Using
 * the item on a camera block entity adds that camera's coordinates, location string and a rising
 * id. Using it in the main hand drops dead entries (on the server only), plays the flip-up
 * animation, records the stack in the player's data and opens the item screen. The static helpers
 * read the list back as live camera block entities sorted by id. The same tag also holds a map
 * box, a fill point and manual positions.
 */
package net.galsatia.sp.level.item.items;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.client.renderer.item.TabletRenderer;
import net.galsatia.sp.level.sounds.SPSounds;
import net.galsatia.sp.networking.S2C.OpenTabletPacket;
import net.galsatia.sp.networking.SPMessages;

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
    * Created once per item instance, so every stack of this item shares it; stacks are told apart
    * by the id assigned in the use handler.
    */
   private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

   /**
    * These names must match the triggerable names registered on the controller and the name passed
    * to triggerAnim; flip_down is registered but not triggered in this class.
    */
   private static final RawAnimation FLIP_UP = RawAnimation.begin().thenPlay("flip_up");
   private static final RawAnimation FLIP_DOWN = RawAnimation.begin().thenPlay("flip_down");

   public Tablet(Properties properties) {
      super(properties);
      // Registering as a synced singleton is what lets the server-side triggerAnim call in the use
      // handler reach clients.
      SingletonGeoAnimatable.registerSyncedAnimatable(this);
   }

   /**
    * Off-hand use returns at once with the held stack. Main-hand use calls getCameras only for its
    * side effect of dropping dead entries on the server, so the stack is pruned before it is
    * opened.
    */
   @Override
   public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
      if (usedHand.equals(InteractionHand.OFF_HAND))
         return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));

      ItemStack stack = player.m_21120_(usedHand);
      Tablet.getCameras(level, stack);

      // The animation is triggered only on the server, where the level can be cast to ServerLevel
      // to get or assign the stack's animation id.
      if (!level.f_46443_) this.triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "flip_up");
      // This runs on both sides, so the sound and screen opening in openCams happen on each side
      // that reaches it.
      openCams(player, stack);

      return super.m_7203_(level, player, usedHand);
   }

   /**
    * The stack is stored as the player's tablet item before opening, so later code can read it
    * from PlayerData; the screen is always opened for the main hand, wherever the stack came from.
    */
   private static void openCams(Player player, ItemStack stack) {
      PlayerData.get(player).tabletItem = stack;
      player.m_9236_().m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SPSounds.TABLET_USE.get(), SoundSource.PLAYERS, 1F, 0.9F);
      player.m_6986_(stack, InteractionHand.MAIN_HAND);
   }

   /**
    * On the server the request is sent as a packet to that player; on the client openCams runs
    * directly.
    */
   public static void tryOpenCams(Player player, ItemStack stack) {
      if (!player.m_9236_().f_46443_) {
         SPMessages.sendToPlayer(new OpenTabletPacket(stack), player);
      } else {
         openCams(player, stack);
      }
   }

   /**
    * Clicking a camera block links it and returns FAIL, so the click ends there; any other block,
    * or a null player, falls back to the default handling.
    */
   @Override
   public  InteractionResult m_6225_(UseOnContext context) {
      Player player = context.m_43723_();
      ItemStack stack = context.m_43722_();
      BlockEntity entity = context.m_43725_().m_7702_(context.m_8083_());

      if (entity instanceof CameraBlockEntity cameraBlockEntity && player != null) {
         this.addCamera(cameraBlockEntity, player, stack);
         return InteractionResult.FAIL;
      }

      return super.m_6225_(context);
   }

   /**
    * Links are keyed by the location string, so a camera already in the list is skipped silently,
    * with no message and no new entry.
    */
   private void addCamera(CameraBlockEntity blockEntity, Player player, ItemStack stack) {
      CompoundTag tag = stack.m_41784_();
      ListTag list = tag.m_128437_("cameras", 10);
      for (Tag t : list) {
         CompoundTag cameraTag = (CompoundTag) t;

         if (cameraTag.m_128461_("location").equals(blockEntity.m_58899_().m_123344_()))
            return;
      }

      // The true flag shows the message in the action bar, and only for a new link.
      player.m_5661_(Component.m_237113_("Camera Connected"), true);
      CompoundTag cameraTag = new CompoundTag();
      // The id is one past the last entry's id, so ids count up in link order: the third camera
      // gets id 2. Removed entries leave gaps, and ids never repeat.
      cameraTag.m_128405_("id", list.isEmpty() ? 0 : ((CompoundTag) list.get(list.size() - 1)).m_128451_("id") + 1);
      cameraTag.m_128405_("x", blockEntity.m_58899_().m_123341_());
      cameraTag.m_128405_("y", blockEntity.m_58899_().m_123342_());
      cameraTag.m_128405_("z", blockEntity.m_58899_().m_123343_());
      cameraTag.m_128359_("location", blockEntity.m_58899_().m_123344_());
      list.add(cameraTag);
      // The list is written back under the same key so that a newly created list is stored too.
      tag.m_128365_("cameras", list);
   }

   /**
    * Each entry is looked up by its x, y and z and the results are ordered by stored id. For
    * example, entries with ids 0, 2 and 5 where camera 2 was broken give [0, 5], and on the server
    * only two entries are left. On the client, dead entries are only skipped. Because the HashMap
    * is keyed by block entity, two entries for the same camera give one result.
    */
   public static List<CameraBlockEntity> getCameras(Level level, ItemStack stack) {
      HashMap<CameraBlockEntity, Integer> camerasMap = new HashMap<>();

      ListTag list = stack.m_41784_().m_128437_("cameras", 10);

      ListIterator<Tag> iterator = list.listIterator();
      while (iterator.hasNext()) {
         CompoundTag cameraTag = (CompoundTag) iterator.next();
         BlockEntity entity = level.m_7702_(new BlockPos(cameraTag.m_128451_("x"), cameraTag.m_128451_("y"), cameraTag.m_128451_("z")));

         if (entity instanceof CameraBlockEntity cameraBlockEntity) {
            camerasMap.put(cameraBlockEntity, cameraTag.m_128451_("id"));
         } else if (!level.f_46443_) {
            // cameras that no longer exist are dropped from the tablet on the server
            iterator.remove();
         }
      }

      // Sorting by the map values restores link order, which the HashMap key set does not keep.
      List<CameraBlockEntity> cameras = new ArrayList<>(camerasMap.keySet());
      cameras.sort(Comparator.comparingInt(camerasMap::get));
      return cameras;
   }

   /**
    * This is empty when the level is null, the stack is empty, or no entry resolves to a live
    * camera; like getCameras, it also prunes dead entries on the server.
    */
   public static Optional<List<CameraBlockEntity>> getCamerasSafe(Level level, ItemStack stack) {
      if (level != null && !stack.m_41619_()) {
         List<CameraBlockEntity> cameras = Tablet.getCameras(level, stack);
         return cameras.isEmpty() ? Optional.empty() : Optional.of(cameras);
      } else {
         return Optional.empty();
      }
   }

   /**
    * This counts stored entries without looking them up, so on a client it can include cameras
    * that getCameras would skip.
    */
   public static int cameraCount(ItemStack stack) {
      return stack.m_41784_().m_128437_("cameras", 10).size();
   }

   /**
    * This is empty for a null player or when PlayerData holds no current camera.
    */
   public static Optional<CameraBlockEntity> getCurrentCamera(Player player) {
      return player != null && PlayerData.get(player).currentCamera != null ? Optional.ofNullable(PlayerData.get(player).currentCamera) : Optional.empty();
   }

   /**
    * A null box clears the box, fill and manual keys together. Otherwise the box corners are
    * narrowed from double to float, and the manual list is rebuilt from pos, replacing any earlier
    * one.
    */
   public static void loadMapData(ItemStack stack, @Nullable AABB aabb, BlockPos fill, List<BlockPos> pos) {
      CompoundTag tag = stack.m_41784_();

      if (aabb == null) {
         tag.m_128473_("x1");
         tag.m_128473_("y1");
         tag.m_128473_("z1");
         tag.m_128473_("x2");
         tag.m_128473_("y2");
         tag.m_128473_("z2");
         tag.m_128473_("x-fill");
         tag.m_128473_("y-fill");
         tag.m_128473_("z-fill");
         tag.m_128473_("manual");
         return;
      }

      tag.m_128350_("x1", (float) aabb.f_82288_);
      tag.m_128350_("y1", (float) aabb.f_82289_);
      tag.m_128350_("z1", (float) aabb.f_82290_);
      tag.m_128350_("x2", (float) aabb.f_82291_);
      tag.m_128350_("y2", (float) aabb.f_82292_);
      tag.m_128350_("z2", (float) aabb.f_82293_);

      tag.m_128405_("x-fill", fill.m_123341_());
      tag.m_128405_("y-fill", fill.m_123342_());
      tag.m_128405_("z-fill", fill.m_123343_());

      ListTag list = new ListTag();
      for (BlockPos p : pos) {
         CompoundTag posTag = new CompoundTag();
         posTag.m_128405_("x", p.m_123341_());
         posTag.m_128405_("y", p.m_123342_());
         posTag.m_128405_("z", p.m_123343_());
         list.add(posTag);
      }
      tag.m_128365_("manual", list);
   }

   /**
    * Only x1 is checked for presence, since loadMapData writes or removes all six corners
    * together; the result is null when no map is set. The fill and manual data are not read here.
    */
   public static AABB getMapData(ItemStack stack) {
      CompoundTag tag = stack.m_41784_();

      if (!tag.m_128441_("x1")) return null;

      float x1 = tag.m_128457_("x1");
      float y1 = tag.m_128457_("y1");
      float z1 = tag.m_128457_("z1");
      float x2 = tag.m_128457_("x2");
      float y2 = tag.m_128457_("y2");
      float z2 = tag.m_128457_("z2");
      return new AABB(x1, y1, z1, x2, y2, z2);
   }

   @Override
   public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
      // The state handler always returns STOP, so the controller plays nothing on its own; only
      // the triggered flip animations run.
      controllerRegistrar.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
              .triggerableAnim("flip_up", FLIP_UP)
              .triggerableAnim("flip_down", FLIP_DOWN));
   }

   @Override
   public void initializeClient(Consumer<IClientItemExtensions> consumer) {
      // The renderer is created on the first request and then reused by this extension.
      consumer.accept(new IClientItemExtensions() {
         private TabletRenderer tabletRenderer;

         @Override
         public BlockEntityWithoutLevelRenderer getCustomRenderer() {
            if (this.tabletRenderer == null)
               this.tabletRenderer = new TabletRenderer();

            return this.tabletRenderer;
         }
      });
   }

   @Override
   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }
}
