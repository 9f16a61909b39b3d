/*
 * Client-side Forge bus handlers that reset the client camera state on logout and manage an
 * OptiFine warning. While the title screen is the current screen and another screen opens, the
 * handler checks the resource manager for a known texture path and stores the result in
 * SP.hasOptifine. If the warning is enabled in the client config and that resource was found, the
 * requested screen is held back and shown only through an OptifineWarningScreen that wraps it.
 */
package net.galsatia.sp.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.SP;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.client.screen.OptifineWarningScreen;
import net.galsatia.sp.config.SPClientConfig;

@Mod.EventBusSubscriber(modid = "sp", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientForgeEvents {
    @SubscribeEvent
    public static void playerLeave(ClientPlayerNetworkEvent.LoggingOut event) {
        // Runs on every logout, so the next session does not start with the previous session's
        // camera still set in ClientData.
        ClientData.handleCameraChange(-1, BlockPos.f_121853_, 0, 0, 0, 0, false);
    }

    /**
     * HIGHEST priority makes this run before lower-priority listeners on the same screen-opening
     * event, so they see it already cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void optifineWarning(ScreenEvent.Opening event) {
        if (event.getCurrentScreen() instanceof TitleScreen) {
            ResourceProvider resourceProvider = Minecraft.m_91087_().m_91098_();
            // Recomputed every time a screen opens over the title screen, so the flag follows the
            // currently loaded resource packs.
            SP.hasOptifine = resourceProvider.m_213713_(new ResourceLocation("optifine/ctm/default/empty.png")).isPresent();
        }
        if (event.getCurrentScreen() instanceof TitleScreen screen)
            if (SPClientConfig.SHOW_WARNING_SCREEN.get() && !(event.getNewScreen() instanceof OptifineWarningScreen) && SP.hasOptifine) {
                event.setCanceled(true);
                // The cancelled screen is passed into the warning screen so it is not lost.
                screen.getMinecraft().m_91152_(new OptifineWarningScreen(event.getNewScreen()));
            }
    }
}
