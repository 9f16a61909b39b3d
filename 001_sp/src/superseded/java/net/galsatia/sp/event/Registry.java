/*
 * Registers the lock and crawl key mappings on the mod bus, on the client only. These bindings are
 * the ones ClientHandler checks during input events.
 */
package net.galsatia.sp.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.SP;
import net.galsatia.sp.util.Keybindings;

@Mod.EventBusSubscriber(modid = SP.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Registry {

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(Keybindings.LOCK);
        event.register(Keybindings.CRAWLING);
    }
}
