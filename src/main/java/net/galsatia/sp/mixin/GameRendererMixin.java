/*
 * Adds to the game renderer a way to draw the level from any entity's viewpoint into a viewport of
 * a given size. renderEntityGame sets the viewport and calls renderEntityLevel, which builds a
 * projection, places a fresh camera at the entity and renders the level. renderEntityGame then
 * applies any active post effect and draws toasts under an orthographic GUI projection. Both
 * methods reuse the renderer's shared light texture, render buffers and post chain, and they write
 * its render distance field.
 */
package net.galsatia.sp.mixin;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.galsatia.sp.mixininterface.IGameRenderer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin implements IGameRenderer, AutoCloseable {
    @Shadow @Final
    private Minecraft f_109059_;

    @Shadow private float f_109062_;
    @Shadow private int f_109065_;

    @Shadow @Final private LightTexture f_109074_;
    @Shadow private boolean f_109070_;
    @Shadow @Nullable private PostChain f_109050_;
    @Shadow private boolean f_109053_;
    @Shadow @Final private RenderBuffers f_109064_;

    @Shadow public abstract void m_109087_(float p_109088_);

    @Shadow protected abstract boolean m_109158_();

    @Shadow protected abstract double m_109141_(Camera p_109142_, float p_109143_, boolean p_109144_);

    @Shadow public abstract Matrix4f m_253088_(double p_252254_);

    @Shadow public abstract void m_252879_(Matrix4f p_253255_);

    protected GameRendererMixin(boolean renderHand) {
        this.f_109070_ = renderHand;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void renderEntityGame(Entity entity, float partialTicks, long finishTimeNano, int width, int height) {
        Window window;
        Matrix4f matrix4f;
        PoseStack posestack;
        GuiGraphics guigraphics;
        // Everything after this uses this size instead of the window's, so the caller sets the
        // output resolution.
        RenderSystem.viewport(0, 0, width, height);

        // With no level loaded, level drawing is skipped, but the GUI pass below still runs.
        if (this.f_109059_.f_91073_ != null) {
            this.f_109059_.m_91307_().m_6180_("level");
            // A new Camera for each call keeps this view's position and angles apart from the main
            // view's camera.
            Camera camera = new Camera();
            this.renderEntityLevel(camera, entity, partialTicks, finishTimeNano, new PoseStack());
            this.f_109059_.f_91060_.m_109769_();
            // The post effect chain is applied only when one is loaded and its flag is set, with
            // blend and depth test turned off first.
            if (this.f_109050_ != null && this.f_109053_) {
                RenderSystem.disableBlend();
                RenderSystem.disableDepthTest();
                RenderSystem.resetTextureMatrix();
                this.f_109050_.m_110023_(partialTicks);
            }

            this.f_109059_.m_91385_().m_83947_(false);
        }

        window = this.f_109059_.m_91268_();
        RenderSystem.clear(256, Minecraft.f_91002_);
        // Width and height are divided by the window's GUI scale, so a width of 854 at scale 2
        // gives a projection 427 units wide; the near plane at 1000 and Forge's GUI far plane
        // match the z offset set below.
        matrix4f = new Matrix4f().setOrtho(0.0F, (float)(width / window.m_85449_()), (float)(height / window.m_85449_()), 0.0F, 1000.0F, ForgeHooksClient.getGuiFarPlane());
        RenderSystem.setProjectionMatrix(matrix4f, VertexSorting.f_276633_);
        posestack = RenderSystem.getModelViewStack();
        // The stack is pushed and reset to identity here and popped at the end, so the shared
        // model-view stack is left as it was.
        posestack.m_85836_();
        posestack.m_166856_();
        posestack.m_85837_(0.0D, 0.0D, 1000.0F - ForgeHooksClient.getGuiFarPlane());
        RenderSystem.applyModelViewMatrix();
        Lighting.m_84931_();

        // Drawing goes through the renderer's shared buffer source.
        guigraphics = new GuiGraphics(this.f_109059_, this.f_109064_.m_110104_());

        this.f_109059_.m_91307_().m_6180_("toasts");
        this.f_109059_.m_91300_().m_94920_(guigraphics);
        this.f_109059_.m_91307_().m_7238_();
        guigraphics.m_280262_();
        posestack.m_85849_();
        RenderSystem.applyModelViewMatrix();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void renderEntityLevel(Camera camera, Entity entity, float partialTicks, long finishTimeNano, PoseStack poseStack) {
        // Casting through Object gives the GameRenderer instance this mixin is applied to, which
        // the Forge hooks and the level renderer need.
        GameRenderer gameRenderer = (GameRenderer) (Object) this;

        // The light texture is updated for this partial tick before the level renderer receives it
        // below.
        this.f_109074_.m_109881_(partialTicks);

        this.m_109087_(partialTicks);
        this.f_109059_.m_91307_().m_6180_("center");
        boolean renderBlockOutline = this.m_109158_();
        this.f_109059_.m_91307_().m_6182_("camera");
        // The render distance option is scaled by 16 and stored in the renderer's own field, so 12
        // becomes 192; this changes the shared value, not a local copy.
        this.f_109062_ = this.f_109059_.f_91066_.m_193772_() * 16;
        PoseStack posestack = new PoseStack();
        // The field of view comes from the new camera, and its projection goes onto a fresh stack,
        // separate from the poseStack parameter that carries the view rotation.
        double fov = this.m_109141_(camera, partialTicks, true);
        posestack.m_252931_(this.m_253088_(fov));

        float screenEffectScale = this.f_109059_.f_91066_.m_231924_().m_231551_().floatValue();
        // The distortion is read from the local player, not from the rendered entity, and is
        // scaled by the square of the screen effect option.
        float distortion = Mth.m_14179_(partialTicks, this.f_109059_.f_91074_.f_108590_, this.f_109059_.f_91074_.f_108589_) * screenEffectScale * screenEffectScale;
        if (distortion > 0.0F) {
            int wobbleSpeed = this.f_109059_.f_91074_.m_21023_(MobEffects.f_19604_) ? 7 : 20;
            // For example, a distortion of 1 gives 5/6 - 0.04 ≈ 0.793, which squared is ≈ 0.629,
            // so x is stretched by about 1.59. A larger distortion lowers stretch and widens the
            // effect.
            float stretch = 5.0F / (distortion * distortion + 5.0F) - distortion * 0.04F;
            stretch *= stretch;
            // Rotating by a time-based angle, scaling, then rotating back makes the stretch axis
            // spin; the wobble speed drops from 20 to 7 while the player has that effect.
            Axis axis = Axis.m_253057_(new Vector3f(0.0F, Mth.f_13994_ / 2.0F, Mth.f_13994_ / 2.0F));
            posestack.m_252781_(axis.m_252977_((this.f_109065_ + partialTicks) * wobbleSpeed));
            posestack.m_85841_(1.0F / stretch, 1.0F, 1.0F);
            posestack.m_252781_(axis.m_252977_(-(this.f_109065_ + partialTicks) * wobbleSpeed));
        }

        Matrix4f matrix4f = posestack.m_85850_().m_252922_();
        // The finished projection, including any wobble, becomes the active one and is also passed
        // to level rendering below.
        this.m_252879_(matrix4f);
        // Placing the camera at the given entity, with detached and mirrored flags taken from the
        // camera type option, is what moves the view off the player.
        camera.m_90575_(this.f_109059_.f_91073_, entity, !this.f_109059_.f_91066_.m_92176_().m_90612_(), this.f_109059_.f_91066_.m_92176_().m_90613_(), partialTicks);
        // Forge listeners may change yaw, pitch and roll, and the adjusted angles feed both the
        // camera and the view rotation.
        ViewportEvent.ComputeCameraAngles cameraSetup = ForgeHooksClient.onCameraSetup(gameRenderer, camera, partialTicks);
        camera.setAnglesInternal(cameraSetup.getYaw(), cameraSetup.getPitch());
        // The view rotation is built in this order: roll, then pitch, then yaw plus 180.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(cameraSetup.getRoll()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(camera.m_90589_()));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(camera.m_90590_() + 180.0F));
        // The inverse of the rotation's normal matrix is published to RenderSystem for later
        // rendering.
        Matrix3f matrix3f = new Matrix3f(poseStack.m_85850_().m_252943_()).invert();
        RenderSystem.setInverseViewRotationMatrix(matrix3f);
        // The frustum uses the larger of the computed fov and the fov option, so culling never
        // uses a narrower view than the option.
        this.f_109059_.f_91060_.m_253210_(poseStack, camera.m_90583_(), this.m_253088_(Math.max(fov, this.f_109059_.f_91066_.m_231837_().m_231551_())));
        this.f_109059_.f_91060_.m_109599_(poseStack, partialTicks, finishTimeNano, renderBlockOutline, camera, gameRenderer, this.f_109074_, matrix4f);
        this.f_109059_.m_91307_().m_6182_("forge_render_last");
        // Forge AFTER_LEVEL listeners run for this view too.
        ForgeHooksClient.dispatchRenderStage(RenderLevelStageEvent.Stage.AFTER_LEVEL, this.f_109059_.f_91060_, poseStack, matrix4f, this.f_109059_.f_91060_.getTicks(), camera, this.f_109059_.f_91060_.getFrustum());
        // The hand section is entered and closed without drawing a hand.
        this.f_109059_.m_91307_().m_6182_("hand");

        this.f_109059_.m_91307_().m_7238_();
    }
}
