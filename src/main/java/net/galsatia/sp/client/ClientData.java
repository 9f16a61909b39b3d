/*
 * Holds the client's camera-viewing state in static fields and applies server updates to it.
 * handleCameraChange switches the rendered view between a camera entity and the local player,
 * stores the rotation values and may load a grayscale post shader. handleCameraInfo caches a
 * display name for each camera id in cameraData and passes the name to an open SelectCameraScreen.
 * All state is static and shared, so each call overwrites what the previous call stored.
 */
package net.galsatia.sp.client;

import java.util.HashMap;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.galsatia.sp.client.screen.SelectCameraScreen;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.entity.entities.CameraEntity;
import net.galsatia.sp.level.sounds.SPSounds;

public class ClientData {

    /**
     * Both fields are null unless the last handleCameraChange found a camera. currentCamera can be
     * set while currentCameraEntity stays null, when only the block entity at the position is a
     * camera.
     */
    public static CameraEntity currentCameraEntity;
    public static CameraBlockEntity currentCamera;

    public static float accumulatedYRot = 0;
    public static float accumulatedXRot = 0;
    public static float yRot = 0;
    public static float xRot = 0;
    /**
     * Yaw with the accumulated turning removed, set in handleCameraChange as yRot minus
     * accumulatedYRot.
     */
    public static float baseYRot = 0;
    public static boolean controller = false;

    /**
     * Keyed by camera id. handleCameraInfo only flips entries that already exist to true and never
     * adds keys.
     */
    public static HashMap<Integer, Boolean> existingCameras = new HashMap<>();
    public static HashMap<Integer, CameraData> cameraData = new HashMap<>();
    /**
     * Returns null while no client level is loaded, so callers must handle a null entity.
     */
    public static Entity getEntity(int id) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        return level == null ? null : level.m_6815_(id);
    }

    public static Player getPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }

    public static void handleCameraChange(int id, BlockPos pos, float accumulatedYRot, float accumulatedXRot, float yRot, float xRot, boolean controller) {

        // Cleared first so that the early return below, taken when no level is loaded, leaves no
        // stale camera behind.
        currentCameraEntity = null;
        currentCamera = null;

        if (Minecraft.m_91087_().f_91073_ == null) return;

        Entity entity = getEntity(id);
        BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);
        // Both checks must pass to view through the camera; otherwise the view goes back to the
        // player.
        if (entity instanceof CameraEntity && blockEntity instanceof CameraBlockEntity) {
            Minecraft.m_91087_().f_91063_.m_172736_(false);
            Minecraft.m_91087_().m_91118_(entity);
            CameraEntity cameraEntity = ((CameraEntity) entity);

            cameraEntity.f_20885_ = yRot;
            entity.m_146926_(xRot);

            Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        } else {
            Minecraft.m_91087_().f_91063_.m_172736_(true);
            Minecraft.m_91087_().m_91118_(getPlayer());
        }

        // The sound plays on either branch, including when the view returns to the player.
        getPlayer().m_216990_(SPSounds.BLIP.get());

        currentCameraEntity = entity instanceof CameraEntity cameraEntity && blockEntity instanceof CameraBlockEntity ?
                cameraEntity : null;

        currentCamera = blockEntity instanceof CameraBlockEntity cameraBlockEntity ?
                cameraBlockEntity : null;

        // For example, yRot 90 and accumulatedYRot 30 give a baseYRot of 60.
        baseYRot = yRot - accumulatedYRot;

        ClientData.accumulatedYRot = accumulatedYRot;
        ClientData.accumulatedXRot = accumulatedXRot;
        ClientData.xRot = xRot;
        ClientData.yRot = yRot;
        ClientData.controller = controller;
        // The grayscale shader is loaded only for a camera holding the LENS module, and this check
        // does not depend on the entity test above.
        if (currentCamera != null && currentCamera.modules.contains(CameraBlockEntity.Module.LENS)) {
            Minecraft.m_91087_().f_91063_.m_109128_(ResourceLocation.m_214293_("sp", "shaders/grayscale.json"));
        }
    }

    public static void handleCameraInfo(int id, BlockPos pos, Component customName, boolean lastCamera) {
        // The block entity is null if the position does not hold a camera.
        CameraBlockEntity cameraBlockEntity = getPlayer().m_9236_().m_7702_(pos) instanceof CameraBlockEntity blockEntity ? blockEntity : null;
        // An empty custom name is replaced by CAM and the 1-based id, padded to two digits: id 0
        // gives CAM 01, id 9 gives CAM 10, id 99 gives CAM 100.
        cameraData.put(id, new CameraData(id, cameraBlockEntity, customName.equals(Component.m_237119_()) ? Component.m_237113_("CAM " + ((id + 1) < 10 ? "0" : "") + (id + 1)) : customName));

        existingCameras.computeIfPresent(id, (key, value) -> true);

        if (Minecraft.m_91087_().f_91080_ instanceof SelectCameraScreen screen) {
            // The screen receives the raw customName, not the CAM fallback stored above.
            screen.updateCamera(id, customName, lastCamera);
        }
    }

    public record CameraData(int id, CameraBlockEntity entity, Component customName) {}
}
