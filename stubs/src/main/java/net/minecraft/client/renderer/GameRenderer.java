// Stand-in for net.minecraft.client.renderer.GameRenderer: camera, FOV, projection, post effect and hand state; draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexSorting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Matrix4f;

public class GameRenderer implements AutoCloseable {
    private final Minecraft f_109059_;
    private final RenderBuffers f_109064_;
    private final LightTexture f_109074_ = new LightTexture();
    private final Camera mainCamera = new Camera();
    private float f_109062_;
    private int f_109065_;
    private boolean f_109070_ = true;
    private PostChain f_109050_;
    private boolean f_109053_;
    public final List<ResourceLocation> loadedEffects = new ArrayList<>();
    // Set by the frame from ViewportEvent.ComputeFov.
    public double lastFov = 70.0D;

    public GameRenderer(Minecraft minecraft) {
        this.f_109059_ = minecraft;
        RenderBuffers buffers = minecraft == null ? null : minecraft.m_91269_();
        this.f_109064_ = buffers != null ? buffers : new RenderBuffers();
    }

    /**
     * Returns null here, where Minecraft returns a loaded shader.
     */
    public static ShaderInstance m_172820_() {
        return null;
    }

    public static ShaderInstance m_172817_() {
        return null;
    }

    public void tick() {
        f_109065_++;
    }

    public Camera m_109153_() {
        return mainCamera;
    }

    public void m_109128_(ResourceLocation location) {
        f_109050_ = new PostChain(location);
        f_109053_ = true;
        loadedEffects.add(location);
    }

    // Entity-specific effects (creeper, spider, enderman views) do not exist here, so this only clears the effect.
    public void m_109106_(Entity entity) {
        f_109050_ = null;
        f_109053_ = false;
    }

    public PostChain m_109149_() {
        return f_109050_;
    }

    public void m_172736_(boolean renderHand) {
        this.f_109070_ = renderHand;
    }

    public boolean renderHand() {
        return f_109070_;
    }

    /**
     * Does nothing here, so the hit result is not updated, unlike Minecraft, which ray-casts from
     * the camera entity.
     */
    public void m_109087_(float partialTick) {
    }

    protected boolean m_109158_() {
        return f_109059_.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK;
    }

    protected double m_109141_(Camera camera, float partialTick, boolean useConfiguredFov) {
        // Ignores its arguments and returns lastFov, where Minecraft computes the value from the
        // options and effects.
        return lastFov;
    }

    public Matrix4f m_253088_(double fov) {
        float aspect = (float) f_109059_.m_91268_().getWidth() / (float) f_109059_.m_91268_().getHeight();
        // The render distance in blocks is set per frame; before the first frame it comes from the options.
        float distance = f_109062_ > 0.0F ? f_109062_ : f_109059_.f_91066_.m_193772_() * 16.0F;
        float far = Math.max(distance * 4.0F, 1.0F);
        return new Matrix4f().perspective((float) Math.toRadians(fov), aspect, 0.05F, far);
    }

    public void m_252879_(Matrix4f projection) {
        RenderSystem.setProjectionMatrix(projection, VertexSorting.f_276633_);
    }

    @Override
    public void close() {
    }
}
