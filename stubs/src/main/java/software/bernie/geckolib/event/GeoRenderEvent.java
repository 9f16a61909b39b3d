// Stand-in for software.bernie.geckolib.event.GeoRenderEvent: events GeckoLib renderers post on the Forge bus.
package software.bernie.geckolib.event;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public abstract class GeoRenderEvent extends Event {
    public abstract static class Block extends GeoRenderEvent {
        private final GeoBlockRenderer<?> renderer;
        private final BlockEntity blockEntity;

        protected Block(GeoBlockRenderer<?> renderer, BlockEntity blockEntity) {
            this.renderer = renderer;
            this.blockEntity = blockEntity;
        }

        public BlockEntity getBlockEntity() {
            return blockEntity;
        }

        /** Posted before a block entity is drawn; cancel it to skip drawing. */
        @Cancelable
        public static class Pre extends Block {
            /**
             * GeckoLib's Pre also carries pose stack, buffers and partial tick.
             */
            public Pre(GeoBlockRenderer<?> renderer, BlockEntity blockEntity) {
                super(renderer, blockEntity);
            }
        }
    }
}
