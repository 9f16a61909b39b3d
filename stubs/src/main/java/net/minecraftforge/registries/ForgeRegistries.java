// Stand-in for net.minecraftforge.registries.ForgeRegistries: the game registries, in the order ModLoader fills them.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only six registries exist here, far fewer than in Forge, and forKey gives null for every other
 * key.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(new ResourceLocation("block"));
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("item"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("block_entity_type"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("entity_type"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(new ResourceLocation("sound_event"));
    /** Reached through Registries.f_279569_. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(new ResourceLocation("creative_mode_tab"), Registries.f_279569_);

    /** Registration order used by ModLoader. */
    public static List<IForgeRegistry<?>> all() {
        return List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, ENTITY_TYPES, SOUND_EVENTS, CREATIVE_MODE_TABS);
    }

    /** The registry behind a registry key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> forKey(ResourceKey<? extends Registry<T>> key) {
        for (IForgeRegistry<?> r : all()) {
            if (r.getRegistryKey().equals(key)) return (IForgeRegistry<T>) r;
        }
        return null;
    }
}
