// Stand-in for net.minecraft.data.loot.LootTableSubProvider: produces loot tables (as JSON) keyed by table id.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface LootTableSubProvider {
    void generate(BiConsumer<ResourceLocation, JsonObject> output);
}
