/*
 * Client crawl toggle. On each input event, if the crawl binding's check passes and the cooldown
 * has run out, crawling flips. The new value goes to the server in a CrawlPacket, and the local
 * player's pose is set to match. clientTick counts the cooldown down, so toggles are at least ten
 * client ticks apart.
 */
package net.galsatia.sp.event;

import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.SP;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.networking.C2S.CrawlPacket;
import net.galsatia.sp.networking.ModMessages;
import net.galsatia.sp.util.Keybindings;

@Mod.EventBusSubscriber(modid = SP.MOD_ID, value = Dist.CLIENT)
public class ClientHandler {

    public static boolean crawling = false;
    public static int crawlingCooldown = 0;

    /**
     * Counts the crawl toggle cooldown down once per client tick, at its end.
     */
    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && crawlingCooldown > 0) {
            crawlingCooldown--;
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent event) {
        if (Keybindings.CRAWLING.m_90859_() && crawlingCooldown <= 0) {
            // Setting 10 here while clientTick subtracts one per tick end means that a toggle on
            // one tick blocks the next toggle until ten end phases have passed.
            crawlingCooldown = 10;
            crawling = !crawling;
            // The packet carries the already-flipped value, so the server receives the new state
            // and not the old one.
            ModMessages.sendToServer(new CrawlPacket(crawling));
            if (crawling) {
                ClientData.getPlayer().m_20124_(Pose.SWIMMING);
                // The forced pose keeps the player in the swimming pose. The null at the other
                // branch releases it, so the normal pose logic applies again.
                ClientData.getPlayer().setForcedPose(Pose.SWIMMING);
            } else {
                ClientData.getPlayer().m_20124_(Pose.STANDING);
                ClientData.getPlayer().setForcedPose(null);
            }
        }
    }
}
