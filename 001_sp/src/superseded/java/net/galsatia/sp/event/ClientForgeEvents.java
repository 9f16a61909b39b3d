/*
 * On client logout, resets the client camera state with id -1 and the zero position. This returns
 * the view to the player, clears both stored camera references and sets every rotation to 0.
 */
package net.galsatia.sp.event;

import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.SP;
import net.galsatia.sp.client.ClientData;

@Mod.EventBusSubscriber(modid = SP.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void playerLeave(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientData.handleCameraChange(-1, BlockPos.f_121853_, 0, 0, 0, 0);
    }
}
