// Stand-in for net.minecraftforge.common.data.SoundDefinitionsProvider: collects sound definitions and writes assets/<modid>/sounds.json when any were added.
package net.minecraftforge.common.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, SoundDefinition> definitions = new LinkedHashMap<>();

    /**
     * The helper is ignored here; Forge uses it to check that every referenced sound file exists.
     */
    protected SoundDefinitionsProvider(PackOutput output, String modid, ExistingFileHelper helper) {
        this.output = output;
        this.modid = modid;
    }

    public abstract void registerSounds();

    protected static SoundDefinition.Sound sound(ResourceLocation name) {
        return new SoundDefinition.Sound(name);
    }

    @Override
    public void run() throws IOException {
        definitions.clear();
        registerSounds();
        if (definitions.isEmpty()) {
            return;
        }
        JsonObject json = new JsonObject();
        definitions.forEach((name, definition) -> json.add(name, definition.serialize()));
        DataProvider.saveStable(json, output.getOutputFolder().resolve("assets").resolve(modid).resolve("sounds.json"));
    }
}
