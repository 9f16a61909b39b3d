// Stand-in for net.minecraftforge.common.data.SoundDefinition: one sounds.json entry (its sound files and subtitle).
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();
    private String subtitle;

    public JsonObject serialize() {
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        for (Sound sound : sounds) {
            // Sounds are always bare names here; Forge writes an object when volume, pitch or
            // weight differ.
            array.add(sound.getName().toString());
        }
        json.add("sounds", array);
        if (subtitle != null) {
            json.addProperty("subtitle", subtitle);
        }
        return json;
    }

    public static class Sound {
        private final ResourceLocation name;

        public Sound(ResourceLocation name) {
            this.name = name;
        }

        public ResourceLocation getName() {
            return name;
        }
    }
}
