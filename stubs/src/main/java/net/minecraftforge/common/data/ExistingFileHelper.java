// Stand-in for net.minecraftforge.common.data.ExistingFileHelper: tells whether a resource exists on the classpath or was generated in this run.
package net.minecraftforge.common.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final Set<String> generated = new HashSet<>();

    public ExistingFileHelper() {
    }

    /** Looks for assets/<ns>/<folder>/<path>.json. */
    public boolean exists(ResourceLocation loc, String folder) {
        String file = file(loc, folder);
        if (generated.contains(file)) {
            return true;
        }
        // Forge looks in its resource packs, vanilla and the listed mods; this stub asks the class
        // loader instead.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ExistingFileHelper.class.getClassLoader();
        }
        return loader.getResource(file) != null;
    }

    public void trackGenerated(ResourceLocation loc, String folder) {
        generated.add(file(loc, folder));
    }

    private static String file(ResourceLocation loc, String folder) {
        return "assets/" + loc.getNamespace() + "/" + folder + "/" + loc.getPath() + ".json";
    }
}
