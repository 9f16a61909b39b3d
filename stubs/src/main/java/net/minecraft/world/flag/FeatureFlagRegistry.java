// Stand-in for net.minecraft.world.flag.FeatureFlagRegistry: the known feature flags.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlagRegistry {
    private final FeatureFlagSet all;

    public FeatureFlagRegistry(Set<String> names) {
        this.all = new FeatureFlagSet(names);
    }

    // allFlags
    public FeatureFlagSet m_247355_() {
        return all;
    }
}
