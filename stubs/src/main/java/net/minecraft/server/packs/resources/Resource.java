// Stand-in for net.minecraft.server.packs.resources.Resource: one found resource file, opened on demand.
package net.minecraft.server.packs.resources;

import java.net.URL;

public class Resource {
    private final URL url;

    /**
     * Unlike the game's Resource, this one has no method to open the file.
     */
    public Resource(URL url) {
        this.url = url;
    }
}
