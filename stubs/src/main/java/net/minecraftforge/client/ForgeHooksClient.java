// Stand-in for net.minecraftforge.client.ForgeHooksClient: the client hooks the mod calls, posting their events on the Forge bus.
package net.minecraftforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

public class ForgeHooksClient {
    // 1000 units for the background plus 10000 for the one screen layer.
    public static float getGuiFarPlane() {
        // A fixed value: Forge adds another 10000 for each open screen layer.
        return 11000.0F;
    }

    public static ViewportEvent.ComputeCameraAngles onCameraSetup(GameRenderer renderer, Camera camera, float partialTick) {
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(renderer, camera, partialTick, camera.m_90590_(), camera.m_90589_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public static void dispatchRenderStage(RenderLevelStageEvent.Stage stage, LevelRenderer levelRenderer, PoseStack poseStack, Matrix4f projectionMatrix,
            int renderTick, Camera camera, Frustum frustum) {
        // Partial tick is always 0 here; Forge passes the client's current partial tick.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, levelRenderer, poseStack, projectionMatrix, renderTick, 0.0F, camera, frustum));
    }
}
