/*
 * Holds the static player-to-PlayerData map that PlayerData.get fills. This class declares no
 * event handlers.
 */
package net.galsatia.sp.event;

import java.util.HashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.SP;
import net.galsatia.sp.data.PlayerData;

@Mod.EventBusSubscriber(modid = SP.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonForgeEvents {

    public static final HashMap<Player, PlayerData> RUNTIME_DATA = new HashMap<>();
}
