/*
 * Looks up the client renderers the mod registers with ModLoader and builds each one from a fresh
 * context. It then checks that the GeckoLib models they hold name the expected resources: the
 * camera block's model and texture with no animation, the camera entity's empty model, the
 * tablet's animation and the monitor item's model. It also checks that exactly two block entity
 * renderers are registered.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModLoader;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.entity.SPEntities;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.level.item.other.AnimatedBlockItem;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;

class RenderersTest extends GameTest {
    @Test
    @SuppressWarnings("unchecked")
    void renderersAreRegisteredAndModelsNameTheirResources() {
        ModLoader loader = ModLoader.get();
        // The camera is placed against face DOWN, and its model is expected to pick the
        // ceiling_camera resources.
        BlockPos pos = placeCamera(new BlockPos(0, 3, 0), Direction.DOWN);
        // The registered provider is called with a new context, and its result is cast to
        // GeoBlockRenderer to reach the model.
        GeoModel<CameraBlockEntity> camera = ((GeoBlockRenderer<CameraBlockEntity>) ((BlockEntityRendererProvider<CameraBlockEntity>) loader.blockEntityRenderers.get(SPBlockEntities.CAMERA_BLOCK_ENTITY.get())).m_173570_(new BlockEntityRendererProvider.Context())).getGeoModel();
        assertEquals(new ResourceLocation("sp", "geo/block/ceiling_camera.geo.json"), camera.getModelResource(camera(pos)));
        assertEquals(new ResourceLocation("sp", "textures/block/ceiling_camera.png"), camera.getTextureResource(camera(pos)));
        // The camera block model names no animation file, so null is expected.
        assertNull(camera.getAnimationResource(camera(pos)));
        // Two matches the camera and monitor block entity types that StartTest expects.
        assertEquals(2, loader.blockEntityRenderers.size());

        GeoEntityRenderer<?> entity = (GeoEntityRenderer<?>) ((EntityRendererProvider<?>) loader.entityRenderers.get(SPEntities.CAMERA.get())).m_174009_(new EntityRendererProvider.Context());
        // Asked with a null entity, the entity model still returns the empty model resource.
        assertEquals(new ResourceLocation("sp", "geo/entity/empty.geo.json"), ((GeoModel) entity.getGeoModel()).getModelResource(null));

        // Item renderers are reached through the items' client extensions, not through ModLoader.
        GeoModel<Tablet> tablet = ((GeoItemRenderer<Tablet>) IClientItemExtensions.of(SPItems.TABLET.get()).getCustomRenderer()).getGeoModel();
        assertEquals(new ResourceLocation("sp", "animations/item/tablet.animation.json"), tablet.getAnimationResource((Tablet) SPItems.TABLET.get()));
        // The monitor's block item is an AnimatedBlockItem with its own GeckoLib item renderer.
        GeoModel<AnimatedBlockItem> monitor = ((GeoItemRenderer<AnimatedBlockItem>) IClientItemExtensions.of(SPBlocks.MONITOR.get().m_5456_()).getCustomRenderer()).getGeoModel();
        assertEquals(new ResourceLocation("sp", "geo/block/monitor.geo.json"), monitor.getModelResource((AnimatedBlockItem) SPBlocks.MONITOR.get().m_5456_()));
    }
}
