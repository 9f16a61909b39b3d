/*
 * Forge-bus handler for right-clicks on blocks: when the player passes the m_6047_ check, the
 * clicked block holds a CameraBlockEntity and the held item is a wrench, the stack records that
 * position and the player's data points at the camera.
 */
package net.galsatia.sp.event;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

@Mod.EventBusSubscriber(modid = "sp", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonForgeEvents {
    public static final HashMap<Player, PlayerData> RUNTIME_DATA = new HashMap<>();
	
	@SubscribeEvent
	public static void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		ItemStack itemStack = player.m_21120_(event.getHand());
		BlockPos pos = event.getPos();

        // The instanceof pattern binds entity only when the block entity really is a camera.
        if (player.m_6047_() && player.m_9236_().m_7702_(pos) instanceof CameraBlockEntity entity && CameraBlockEntity.isWrench(itemStack.m_41720_())) {
            // Stored on the stack itself, so the position stays with that wrench item.
            itemStack.m_41784_().m_128356_("cameraPos", pos.m_121878_());
            PlayerData.get(player).currentEditingCamera = entity;

            player.m_6986_(itemStack, event.getHand());
        }
	}
}
