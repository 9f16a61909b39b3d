/*
 * Client-only Forge event handlers for crawling, the camera view and the mapper selection. A crawl
 * key toggles a static flag, sends it to the server in a CrawlPacket and forces the local player's
 * pose; a 10-tick cooldown, counted down by the tick handler, stops repeated toggles. While
 * ClientData.currentCamera is set, the experience bar is hidden, the FOV is taken from the
 * camera's zoom, and the GeckoLib render of that camera's block entity is cancelled. While the
 * player holds a MapperItem with stored bounds, outlines of the selection and of each selected
 * block are drawn after entities render.
 */
package net.galsatia.sp.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.item.items.MapperItem;
import net.galsatia.sp.networking.C2S.CrawlPacket;
import net.galsatia.sp.networking.SPMessages;
import net.galsatia.sp.util.Keybindings;

import software.bernie.geckolib.event.GeoRenderEvent;

@Mod.EventBusSubscriber(modid = "sp", value = Dist.CLIENT)
public class ClientHandler {
	/**
	 * Client's copy of the crawl toggle; every flip is sent to the server so both sides agree.
	 */
	public static boolean crawling = false;
	/**
	 * Ticks left before the crawl key may toggle again, counted down once per client tick, at
	 * its end.
	 */
	public static int crawlingCooldown = 0;

	@SubscribeEvent
	public static void clientTick(TickEvent.ClientTickEvent event) {
		if (event.phase == TickEvent.Phase.END && crawlingCooldown > 0) crawlingCooldown--;
	}

	@SubscribeEvent
	public static void onKeyInput(InputEvent event) {
		// InputEvent fires for every input, so the cooldown keeps one press from toggling several
		// times; 10 ticks is half a second at 20 ticks per second.
		if (Keybindings.CRAWLING.m_90859_() && crawlingCooldown <= 0) {
			crawlingCooldown = 10;
			crawling = !crawling;
			SPMessages.sendToServer(new CrawlPacket(crawling));

			if (crawling) {
				// Both the current pose and the forced pose are set, so the swimming pose persists
				// instead of being recomputed on the next tick.
				ClientData.getPlayer().m_20124_(Pose.SWIMMING);
				ClientData.getPlayer().setForcedPose(Pose.SWIMMING);
			} else {
				// Clearing the forced pose with null hands pose control back to the normal game
				// logic.
				ClientData.getPlayer().m_20124_(Pose.STANDING);
				ClientData.getPlayer().setForcedPose(null);
			}
		}
	}

	@SubscribeEvent
	public static void renderOverlayEvent(RenderGuiOverlayEvent.Pre event) {
		// Forge's setCanceled throws on events that are not cancelable, hence the isCancelable
		// guard.
		if (ClientData.currentCamera == null || !event.isCancelable())
			return;

		if (event.getOverlay() == VanillaGuiOverlay.EXPERIENCE_BAR.type())
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void renderFOV(ViewportEvent.ComputeFov event) {
		if (ClientData.currentCamera == null) return;
		// Fixed 90 minus zoom, ignoring the user's FOV setting; a zoom of 30 gives an FOV of 60,
		// and a zoom above 90 would go negative.
		event.setFOV(90 - ClientData.currentCamera.zoom);
	}

	@SubscribeEvent
	public static void renderBlockEvent(GeoRenderEvent.Block event) {
		if (ClientData.currentCamera == null) return;
		// Only the block entity equal to the active camera is hidden; other camera blocks still
		// render.
		if (event.getBlockEntity().equals(ClientData.currentCamera)) event.setCanceled(true);
	}

	@SubscribeEvent
	public static void renderLevel(RenderLevelStageEvent event) {
		if (event.getStage().equals(RenderLevelStageEvent.Stage.AFTER_ENTITIES)) {
			Player player = ClientData.getPlayer();
			ItemStack stack = player.m_21205_();
			if (stack.m_41720_() instanceof MapperItem) {
				AABB bounds = MapperItem.getBounds(stack);
				// No bounds stored on the item means nothing to draw.
				if (bounds == null) return;

				Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
				// Rendering at this stage is camera-relative, so every world coordinate below has
				// this position subtracted.
				Vec3 vec = camera.m_90583_();
				// camera-relative selection box, grown slightly past the block edges
				AABB offsetBounds = new AABB(bounds.f_82288_ - vec.f_82479_ - 0.51F, bounds.f_82289_ - vec.f_82480_ - 0.51F, bounds.f_82290_ - vec.f_82481_ - 0.51F, bounds.f_82291_ - vec.f_82479_ + 0.51F, bounds.f_82292_ - vec.f_82480_ + 0.51F, bounds.f_82293_ - vec.f_82481_ + 0.51F);
				PoseStack pose = event.getPoseStack();
				VertexConsumer consumer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110504_());
				// White, fully opaque selection box; for example, a minimum x of 10 with the
				// camera at x 12.5 becomes 10 - 12.5 - 0.51 = -3.01.
				LevelRenderer.m_109646_(pose, consumer, offsetBounds, 1, 1, 1, 1);
				Pair<BlockState, BlockPos>[][] blocks = MapperItem.getBlocks(bounds, player.m_21205_(), player.m_9236_());
				// Entries may be null both for the whole array and for single cells, and both
				// cases are skipped.
				if (blocks == null) return;
				for (Pair<BlockState, BlockPos>[] block : blocks)
					for (Pair<BlockState, BlockPos> pair : block) {
						if (pair != null) {
							BlockPos pos = pair.getSecond();
							BlockState state = pair.getFirst();
							AABB blockBox = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
							// The frustum test uses world coordinates, so it runs before the box
							// is shifted by the camera position.
							boolean inFrustum = event.getFrustum().m_113029_(blockBox);

							if (!state.m_60795_() && inFrustum) {
								boolean isCam = state.m_60713_(SPBlocks.CAMERA.get());
								blockBox = blockBox.m_82386_(-vec.f_82479_, -vec.f_82480_, -vec.f_82481_);
								// Camera blocks are outlined green (0, 1, 0), every other drawn
								// block red (1, 0, 0).
								LevelRenderer.m_109646_(pose, consumer, blockBox, isCam ? 0 : 1, isCam ? 1 : 0, 0, 1);
							}
						}
					}
			}
		}
	}
}
