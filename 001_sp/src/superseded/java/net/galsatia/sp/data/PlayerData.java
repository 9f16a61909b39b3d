/*
 * Holds the camera a player is focused on. get creates an empty entry on first lookup in
 * CommonForgeEvents.RUNTIME_DATA, keyed by the player object.
 */
package net.galsatia.sp.data;

import net.minecraft.world.entity.player.Player;
import net.galsatia.sp.event.CommonForgeEvents;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

public class PlayerData {
    public CameraBlockEntity currentCamera;

    public static PlayerData get(Player player) {
        return CommonForgeEvents.RUNTIME_DATA.computeIfAbsent(player, p -> new PlayerData());
    }
}
