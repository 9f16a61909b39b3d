// Stand-in for net.minecraft.data.loot.BlockLootSubProvider: block loot tables, checked against the known blocks.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Set<Item> explosionResistant;
    private final Map<ResourceLocation, JsonObject> tables = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        // The feature flags are dropped, so no block is skipped as disabled, unlike Minecraft,
        // which checks each known block against them.
        this.explosionResistant = explosionResistant;
    }

    protected abstract void m_245660_();

    protected Iterable<Block> getKnownBlocks() {
        return ForgeRegistries.BLOCKS.getValues();
    }

    /** dropSelf: one pool, one roll, the block's own item, kept only if the block survives the explosion. */
    protected void m_245724_(Block block) {
        Item item = block.m_5456_();
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", entries);
        if (!explosionResistant.contains(item)) {
            JsonObject condition = new JsonObject();
            condition.addProperty("condition", "minecraft:survives_explosion");
            JsonArray conditions = new JsonArray();
            conditions.add(condition);
            pool.add("conditions", conditions);
        }
        JsonArray pools = new JsonArray();
        pools.add(pool);
        JsonObject table = new JsonObject();
        table.add("pools", pools);
        tables.put(tableId(block), table);
    }

    private static ResourceLocation tableId(Block block) {
        // The id is always namespace:blocks/path from the registry name, whereas Minecraft asks
        // the block for its loot table id, which a block may change or set to empty.
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        if (key == null) {
            throw new IllegalStateException("Block " + block + " is not registered");
        }
        return new ResourceLocation(key.getNamespace(), "blocks/" + key.getPath());
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, JsonObject> output) {
        tables.clear();
        m_245660_();
        Map<ResourceLocation, JsonObject> left = new HashMap<>(tables);
        // Every known block must have a table here, while Minecraft skips blocks whose loot table
        // id is empty.
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = tableId(block);
            JsonObject table = left.remove(id);
            if (table == null) {
                throw new IllegalStateException("Missing loot table '" + id + "' for '" + ForgeRegistries.BLOCKS.getKey(block) + "'");
            }
            output.accept(id, table);
        }
        if (!left.isEmpty()) {
            throw new IllegalStateException("Created block loot tables for non-blocks: " + left.keySet());
        }
    }
}
