// Stand-in for software.bernie.geckolib.renderer.GeoBlockRenderer: posts the pre-render event, applies the model's custom animations and records what was drawn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.event.GeoRenderEvent;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    /** Every animatable drawn (not canceled), in order; whoever checks frames clears it. */
    public static final List<Object> drawn = new ArrayList<>();

    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public void m_6922_(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (MinecraftForge.EVENT_BUS.post(new GeoRenderEvent.Block.Pre(this, animatable))) {
            return;
        }
        // Every block entity gets instance id 0 here, where GeckoLib uses the hash of its block
        // position, and nothing is drawn, only recorded.
        model.setCustomAnimations(animatable, 0, new AnimationState<>(animatable, partialTick));
        drawn.add(animatable);
    }
}
