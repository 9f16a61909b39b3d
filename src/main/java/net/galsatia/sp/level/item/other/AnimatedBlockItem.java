/*
 * Defines a block item drawn through a GeckoLib item renderer. On the client, initializeClient
 * hands the game an extension whose custom renderer comes from the supplier passed to the
 * constructor. The item keeps its own animation cache for GeckoLib and registers no animation
 * controllers.
 */
package net.galsatia.sp.level.item.other;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnimatedBlockItem extends BlockItem implements GeoItem {

    /**
     * Created once per item instance and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public final Supplier<GeoItemRenderer<?>> itemRenderer;

    public AnimatedBlockItem(Block pBlock, Item.Properties pProperties, Supplier<GeoItemRenderer<?>> itemRenderer) {
        super(pBlock, pProperties);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The supplier is called inside getCustomRenderer, so no renderer is obtained when the
        // item is constructed.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return itemRenderer.get();
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
