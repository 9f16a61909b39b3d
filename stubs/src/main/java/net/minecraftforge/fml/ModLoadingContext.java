// Stand-in for net.minecraftforge.fml.ModLoadingContext: the mod being loaded (id, mod bus) and its config registration.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeNamespace = "minecraft";
    private IEventBus modEventBus;
    private List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Called by ModLoader before the mod is constructed; configs registered afterwards go to the given list. */
    public void setActive(String modId, IEventBus bus, List<ModConfig> configSink) {
        this.activeNamespace = modId;
        this.modEventBus = bus;
        this.configs = configSink;
    }

    public String getActiveNamespace() {
        return activeNamespace;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, fileName));
    }
}
