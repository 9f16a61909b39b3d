// Stand-in for net.minecraft.data.loot.LootTableProvider: runs loot sub-providers and writes data/<ns>/loot_tables/<path>.json.
package net.minecraft.data.loot;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.output = output;
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    @Override
    public void run() throws IOException {
        Map<ResourceLocation, JsonObject> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().generate((id, pools) -> {
                JsonObject table = new JsonObject();
                table.addProperty("type", entry.paramSet().getId().toString());
                pools.entrySet().forEach(e -> table.add(e.getKey(), e.getValue()));
                table.addProperty("random_sequence", id.toString());
                if (tables.putIfAbsent(id, table) != null) {
                    throw new IllegalStateException("Duplicate loot table " + id);
                }
            });
        }
        // Only the presence of the required ids is checked, whereas Minecraft also validates every
        // table's conditions and references against its parameter set and fails if any problem is
        // found.
        for (ResourceLocation required : requiredTables) {
            if (!tables.containsKey(required)) {
                throw new IllegalStateException("Missing built-in table: " + required);
            }
        }
        for (Map.Entry<ResourceLocation, JsonObject> table : tables.entrySet()) {
            DataProvider.saveStable(table.getValue(), output.json("data", "loot_tables", table.getKey()));
        }
    }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
