/*
 * Registers the camera and monitor blocks and, through registerBlock, a block item for each under
 * the same id, so every block added here also gets an item. The items render with a GeckoLib item
 * renderer whose model is an anonymous DefaultModel that names its resources after the block.
 */
package net.galsatia.sp.level.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.block.blocks.CameraBlock;
import net.galsatia.sp.level.block.blocks.MonitorBlock;
import net.galsatia.sp.level.client.model.DefaultModel;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.other.AnimatedBlockItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SPBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "sp");

    /**
     * Both blocks share the same property chain; only the block class differs.
     */
    public static final RegistryObject<Block> CAMERA = registerBlock("camera", () -> new CameraBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));

    public static final RegistryObject<Block> MONITOR = registerBlock("monitor", () -> new MonitorBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));

    /**
     * Each block's item is registered under the block's id and drawn with the block's own geo model.
     */
    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // The item supplier reads registered.get() only when items register, so the block must
        // exist by then; each call of the renderer supplier builds a new renderer and model.
        SPItems.ITEMS.register(name, () -> new AnimatedBlockItem(registered.get(), new Item.Properties(), () -> new GeoItemRenderer<>(new DefaultModel<AnimatedBlockItem>() {
            @Override
            public String model(int process, AnimatedBlockItem animatable) {
                // process is ignored, so geometry and texture resolve from the same name: for
                // camera, geo/block/camera.geo.json and textures/block/camera.png.
                return name;
            }

            @Override
            public String type(AnimatedBlockItem animatable) {
                return "block";
            }

            @Override
            public boolean hasAnimation(AnimatedBlockItem animatable) {
                // With this false, DefaultModel returns null for the animation resource instead of
                // building an animations path.
                return false;
            }
        })));
        // Callers get the block's RegistryObject; the item's RegistryObject is not kept, so it is
        // reached only through the item registry.
        return registered;
    }
}
