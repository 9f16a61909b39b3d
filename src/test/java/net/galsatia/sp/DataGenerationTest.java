/*
 * Runs data generation into a temporary folder and reads back the generated language, recipe,
 * block state and loot table files, checking sample values rather than whole files.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    private static JsonObject json(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void aDataRunWritesLanguageRecipesBlockstatesAndLootTables(@TempDir Path out) throws Exception {
        Main.runData(out);
        JsonObject lang = json(out.resolve("assets/sp/lang/en_us.json"));
        assertEquals("Camera", lang.get("block.sp.camera").getAsString());
        assertEquals("Nightvision Module", lang.get("item.sp.nightvision_module").getAsString());
        assertEquals("Lock Camera", lang.get("key.sp.lock").getAsString());
        assertEquals("Zoom In", lang.get("key.sp.zoom_in").getAsString());

        // Exactly nine recipe files must be written, so adding or dropping a recipe changes the
        // count.
        try (Stream<Path> recipes = Files.list(out.resolve("data/sp/recipes"))) {
            assertEquals(9, recipes.count());
        }
        JsonObject camera = json(out.resolve("data/sp/recipes/camera.json"));
        // The camera recipe's key C must name the copper ingot.
        assertEquals("minecraft:copper_ingot", camera.getAsJsonObject("key").getAsJsonObject("C").get("item").getAsString());

        for (String block : new String[]{"camera", "monitor"}) {
            String states = Files.readString(out.resolve("assets/sp/blockstates/" + block + ".json"));
            // Each block state file must have variants for all four horizontal facings, checked as
            // plain text.
            for (String facing : new String[]{"north", "east", "south", "west"}) assertTrue(states.contains("facing=" + facing), states);
            // Each block's loot table must mention its own id, such as sp:camera.
            assertTrue(Files.readString(out.resolve("data/sp/loot_tables/blocks/" + block + ".json")).contains("sp:" + block));
        }
    }
}
