/*
 * Client-side static camera state. handleCameraChange takes the values sent by the server in
 * SetCameraPacket. If they name a live armor stand and a camera block entity, the view goes to
 * that stand; otherwise it goes back to the local player. The rotation fields keep the last values
 * received. getEntity and getPlayer read from the client's current level and player.
 */
package net.galsatia.sp.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

public class ClientData {
    public static ArmorStand currentCameraEntity;
    public static CameraBlockEntity currentCamera;
    public static int cameraCount = 0;

    public static float accumulatedYRot = 0;
    public static float accumulatedXRot = 0;
    public static float yRot = 0;
    public static float xRot = 0;
    public static float baseYRot = 0;
    public static float baseXRot = 0;
    public static boolean locked = false;

    public static Entity getEntity(int id) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Returns null when no level is loaded, so callers must handle a missing entity.
        return level == null ? null : level.m_6815_(id);
    }

    public static Player getPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }

    public static void handleCameraChange(int cameraID, BlockPos blockPos, float accumulatedYRot, float accumulatedXRot, float yRot, float xRot) {
        // With no level there is nothing to look up, and the stored state is left as it was.
        if (Minecraft.m_91087_().f_91073_ == null) return;
        Entity entity = getEntity(cameraID);
        BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(blockPos);

        // Both checks must pass to view through a camera. An id of -1 with the zero position fails
        // them, which is how the logout handler and updateCamera's removeFocus packet send the
        // player back to their own view.
        if (entity instanceof ArmorStand && blockEntity instanceof CameraBlockEntity) {
            // Hide the hand while viewing through a camera
            Minecraft.m_91087_().f_91063_.m_172736_(false);
            Minecraft.m_91087_().m_91118_(entity);
            ((ArmorStand) entity).f_20885_ = yRot;
            entity.m_146926_(xRot);
        } else {
            Minecraft.m_91087_().f_91063_.m_172736_(true);
            Minecraft.m_91087_().m_91118_(getPlayer());
        }

        // The stand is kept only when both checks pass. currentCamera depends on the block entity
        // alone, so it can be set while currentCameraEntity is null.
        ClientData.currentCameraEntity = entity instanceof ArmorStand && blockEntity instanceof CameraBlockEntity ? (ArmorStand) entity : null;
        ClientData.currentCamera = blockEntity instanceof CameraBlockEntity ? (CameraBlockEntity) blockEntity : null;

        // Recovers the facing yaw, because the server computes yRot as baseYRot plus
        // accumulatedYRot. For example, yRot 100 with accumulatedYRot 10 gives baseYRot 90.
        baseYRot = yRot - accumulatedYRot;
        ClientData.accumulatedYRot = accumulatedYRot;
        ClientData.accumulatedXRot = accumulatedXRot;
        ClientData.xRot = xRot;
        ClientData.yRot = yRot;
    }
}
