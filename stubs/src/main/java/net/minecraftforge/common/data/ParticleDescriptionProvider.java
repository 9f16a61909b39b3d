// Stand-in for net.minecraftforge.common.data.ParticleDescriptionProvider: writes assets/<ns>/particles/<name>.json per described particle.
package net.minecraftforge.common.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class ParticleDescriptionProvider implements DataProvider {
    private final PackOutput output;
    /**
     * With no sprite or spriteSet methods, nothing adds to this map, so run writes no files;
     * Forge's provider fills it through those.
     */
    private final Map<ResourceLocation, List<ResourceLocation>> descriptions = new LinkedHashMap<>();

    protected ParticleDescriptionProvider(PackOutput output, ExistingFileHelper fileHelper) {
        this.output = output;
    }

    protected abstract void addDescriptions();

    @Override
    public void run() throws IOException {
        descriptions.clear();
        addDescriptions();
        for (Map.Entry<ResourceLocation, List<ResourceLocation>> entry : descriptions.entrySet()) {
            JsonArray textures = new JsonArray();
            entry.getValue().forEach(texture -> textures.add(texture.toString()));
            JsonObject json = new JsonObject();
            json.add("textures", textures);
            DataProvider.saveStable(json, output.json("assets", "particles", entry.getKey()));
        }
    }
}
