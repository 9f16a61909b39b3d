// Stand-in for net.minecraft.data.PackOutput: the root folder a data run writes its pack into.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path root;

    public PackOutput(Path root) {
        this.root = root;
    }

    public Path getOutputFolder() {
        return root;
    }

    /** root/<target>/<namespace>/<folder>/<path>.json, target being "assets" or "data". */
    public Path json(String target, String folder, ResourceLocation id) {
        return root.resolve(target).resolve(id.getNamespace()).resolve(folder).resolve(id.getPath() + ".json");
    }
}
