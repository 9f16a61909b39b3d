/*
 * Registers client-only setup on the mod event bus: four key mappings, a renderer for the camera
 * entity, renderers for the camera and monitor block entities, and one HUD overlay. Forge calls
 * each static handler when its registration event fires during client startup, and the class keeps
 * no state.
 */
package net.galsatia.sp.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.client.overlays.DebugCameraOverlay;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.client.renderer.block.CameraRenderer;
import net.galsatia.sp.level.client.renderer.block.MonitorRenderer;
import net.galsatia.sp.level.client.renderer.entity.CameraEntityRenderer;
import net.galsatia.sp.level.entity.SPEntities;
import net.galsatia.sp.util.Keybindings;

/**
 * Dist.CLIENT limits this subscriber to the physical client, and Bus.MOD puts it on the mod
 * lifecycle bus that fires these registration events.
 */
@Mod.EventBusSubscriber(modid = "sp", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Registry {

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(Keybindings.LOCK);
        event.register(Keybindings.CRAWLING);
        event.register(Keybindings.ZOOM_IN);
        event.register(Keybindings.ZOOM_OUT);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each get() resolves a registry object, so the entity and block entity types must already
        // be registered when this event fires.
        event.registerEntityRenderer(SPEntities.CAMERA.get(), CameraEntityRenderer::new);
        // Both blocks draw only through their block entity renderer.
        event.registerBlockEntityRenderer(SPBlockEntities.CAMERA_BLOCK_ENTITY.get(), context -> new CameraRenderer());
        // The provider context is unused here, as on the line above: each renderer is built with
        // no arguments.
        event.registerBlockEntityRenderer(SPBlockEntities.MONITOR_BLOCK_ENTITY.get(), context -> new MonitorRenderer());
    }

    @SubscribeEvent
    public static void registerGUI(RegisterGuiOverlaysEvent event) {
        // registerAboveAll draws the overlay after all other HUD layers, so it sits on top of
        // them.
        event.registerAboveAll("debug", DebugCameraOverlay.DEBUG);
    }

}
