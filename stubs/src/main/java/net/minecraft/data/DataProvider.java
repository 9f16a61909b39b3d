// Stand-in for net.minecraft.data.DataProvider: a generator step that writes files under a PackOutput.
package net.minecraft.data;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    void run() throws IOException;

    static void saveStable(JsonElement json, Path path) throws IOException {
        // Keys keep their insertion order, and every run rewrites the file, without Minecraft's
        // key sorting or its cache of unchanged files.
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(json) + "\n", StandardCharsets.UTF_8);
    }
}
