// Stand-in for net.minecraftforge.client.model.generators.BlockModelProvider: models generated in a blockstate run (block/ and item/).
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public class BlockModelProvider {
    public final ExistingFileHelper existingFileHelper;
    private final String modid;
    private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();

    public BlockModelProvider(String modid, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    /** A model at <modid>:<path> whose only content is a parent (and optional textures). */
    public ModelFile withParent(String path, ResourceLocation parent, Map<String, ResourceLocation> textures) {
        // A namespaced path such as ns:path is not parsed here, while Forge's provider accepts
        // one.
        ResourceLocation location = new ResourceLocation(modid, path);
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        if (!textures.isEmpty()) {
            JsonObject texturesJson = new JsonObject();
            textures.forEach((name, texture) -> texturesJson.addProperty(name, texture.toString()));
            json.add("textures", texturesJson);
        }
        // A repeated path throws here; Forge's provider returns the builder it already made for
        // that path.
        if (models.put(location, json) != null) {
            throw new IllegalStateException("Duplicate model " + location);
        }
        existingFileHelper.trackGenerated(location, "models");
        return new ModelFile.UncheckedModelFile(location);
    }

    public ModelFile cubeAll(String name, ResourceLocation texture) {
        return withParent("block/" + name, new ResourceLocation("minecraft", "block/cube_all"), Map.of("all", texture));
    }

    void clear() {
        models.clear();
    }

    void write(PackOutput output) throws IOException {
        for (Map.Entry<ResourceLocation, JsonObject> model : models.entrySet()) {
            DataProvider.saveStable(model.getValue(), output.json("assets", "models", model.getKey()));
        }
    }
}
