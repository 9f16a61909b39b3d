// Stand-in for software.bernie.geckolib.animatable.GeoItem: an item GeckoLib animates, each stack told apart by an id in its tag.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";

    /** The stack's animation id, stored in its tag the first time it is asked for. */
    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_(ID_NBT_KEY)) {
            return tag.m_128454_(ID_NBT_KEY);
        }
        // Level ignored; GeckoLib keeps the counter in level data.
        long id = Ids.NEXT.incrementAndGet();
        tag.m_128356_(ID_NBT_KEY, id);
        return id;
    }

    final class Ids {
        private static final AtomicLong NEXT = new AtomicLong();

        private Ids() {
        }
    }
}
