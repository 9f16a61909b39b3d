// Stand-in for net.minecraft.client.renderer.LevelRenderer: keeps the culling frustum, tick count and drawn line boxes; draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class LevelRenderer {
    // Every renderLineBox call as {AABB box, Float r, Float g, Float b, Float a}.
    public static final List<Object[]> lineBoxes = new ArrayList<>();

    private int ticks;
    private Frustum cullingFrustum;

    /**
     * Only records the box and colour in lineBoxes; unlike Minecraft, no line vertices reach the
     * consumer.
     */
    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box, float r, float g, float b, float a) {
        lineBoxes.add(new Object[] {box, r, g, b, a});
    }

    public int getTicks() {
        return ticks;
    }

    public Frustum getFrustum() {
        return cullingFrustum;
    }

    public void m_253210_(PoseStack poseStack, Vec3 cameraPosition, Matrix4f projection) {
        Frustum frustum = new Frustum(poseStack.m_85850_().m_252922_(), projection);
        frustum.prepare(cameraPosition.f_82479_, cameraPosition.f_82480_, cameraPosition.f_82481_);
        this.cullingFrustum = frustum;
    }

    public void m_109599_(PoseStack poseStack, float partialTick, long finishNanoTime, boolean renderBlockOutline, Camera camera,
            GameRenderer gameRenderer, LightTexture lightTexture, Matrix4f projection) {
    }

    public void m_109769_() {
    }
}
