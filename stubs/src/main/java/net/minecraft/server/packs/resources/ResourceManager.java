// Stand-in for net.minecraft.server.packs.resources.ResourceManager: finds assets/<namespace>/<path> on the classpath.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's interface over loaded resource packs, this class reads the classpath directly.
 */
public class ResourceManager implements ResourceProvider {
    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ResourceManager.class.getClassLoader();
        }
        URL url = loader.getResource("assets/" + location.getNamespace() + "/" + location.getPath());
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }
}
