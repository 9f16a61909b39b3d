// Stand-in for net.minecraft.client.main.Main: the launcher. It loads the mod as FML does, starts the integrated game
// with one player in a flat world, prints what the mod registered and exits; `data <dir>` runs the data generators
// into <dir> instead, as runData does.
package net.minecraft.client.main;

import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length >= 2 && args[0].equals("data")) {
            runData(Path.of(args[1]));
            System.out.println("Data written to " + args[1]);
            return;
        }
        Minecraft minecraft = start();
        // Only one tick runs before printing, and then main returns, where Minecraft's launcher
        // keeps running its game loop.
        minecraft.tick();
        printRegistered(System.out);
    }

    /** Loads the mod once per run, then starts a new game. */
    public static Minecraft start() {
        if (ModLoader.get() == null) ModLoader.load(Dist.CLIENT, false);
        return Minecraft.start();
    }

    public static void runData(Path output) throws Exception {
        ModLoader.load(Dist.CLIENT, true);
        DataGenerator generator = new DataGenerator(output);
        ModLoader.get().modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), true, true));
        generator.run();
    }

    public static void printRegistered(PrintStream out) {
        ModLoader loader = ModLoader.get();
        out.println("Mod loaded: " + loader.modInstance.getClass().getName());
        print(out, "Blocks", ForgeRegistries.BLOCKS);
        print(out, "Items", ForgeRegistries.ITEMS);
        print(out, "Block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        print(out, "Entity types", ForgeRegistries.ENTITY_TYPES);
        print(out, "Sound events", ForgeRegistries.SOUND_EVENTS);
        print(out, "Creative tabs", ForgeRegistries.CREATIVE_MODE_TABS);
        NetworkRegistry.channels().forEach((name, channel) -> out.println("Channel " + name + ": " + channel.messageTypes().size() + " packets " + channel.messageTypes().stream().map(Class::getSimpleName).toList()));
        out.println("Key mappings: " + loader.keyMappings.stream().map(key -> key.m_90860_()).toList());
        out.println("Configs: " + loader.configs.stream().map(config -> config.getType() + " " + config.getFileName()).toList());
        out.println("Event subscribers: " + loader.subscribers.stream().map(Class::getSimpleName).toList());
        out.println("Entity renderers: " + loader.entityRenderers.size() + ", block entity renderers: " + loader.blockEntityRenderers.size() + ", GUI overlays: " + loader.guiOverlays.keySet());
    }

    private static void print(PrintStream out, String what, IForgeRegistry<?> registry) {
        // Only keys in the sp namespace are listed, so vanilla entries are left out.
        out.println(what + ": " + registry.getKeys().stream().filter(key -> key.getNamespace().equals("sp")).map(ResourceLocation::toString).toList());
    }
}
