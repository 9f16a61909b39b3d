/*
 * Per-player mutable state kept in CommonForgeEvents.RUNTIME_DATA. get creates an empty instance
 * on the first lookup and returns that same instance afterwards, so its fields read null until
 * set.
 */
package net.galsatia.sp.data;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.galsatia.sp.event.CommonForgeEvents;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

public class PlayerData {

    public CameraBlockEntity currentCamera;
    public CameraBlockEntity currentEditingCamera;

    public ItemStack tabletItem;

    public ArmorStand ridingArmorStand;

    public static PlayerData get(Player player) {
        return CommonForgeEvents.RUNTIME_DATA.computeIfAbsent(player, p -> new PlayerData());
    }
}
