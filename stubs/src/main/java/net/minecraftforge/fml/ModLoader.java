// Stand-in for net.minecraftforge.fml.ModLoader: finds, constructs and sets up the one mod on the classpath, FML-style.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static ModLoader current;

    public final Dist dist;
    public final boolean dataRun;
    public String modId;
    public IEventBus modBus = new EventBus();
    public Object modInstance;
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final List<ModConfig> configs = new ArrayList<>();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
    public final Map<ResourceLocation, IGuiOverlay> guiOverlays = new LinkedHashMap<>();

    private ModLoader(Dist dist, boolean dataRun) {
        this.dist = dist;
        this.dataRun = dataRun;
    }

    public static ModLoader get() {
        return current;
    }

    /** Registries and the Forge bus are JVM-wide, so the mod loads once per JVM. */
    public static ModLoader load(Dist dist, boolean dataRun) {
        current = new ModLoader(dist, dataRun);
        current.run();
        return current;
    }

    private void run() {
        ClassLoader cl = ModLoader.class.getClassLoader();
        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscriberCandidates = new ArrayList<>();
        for (String name : scanClassNames(cl)) {
            Class<?> c;
            try {
                // Loaded without running static initializers, and a class that fails to load is
                // skipped; Forge reads annotations from bytecode instead of loading classes.
                c = Class.forName(name, false, cl);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscriberCandidates.add(c);
        }
        // Forge loads every mod it finds, while this stub accepts exactly one @Mod class.
        if (modClasses.size() != 1) throw new IllegalStateException("Expected one @Mod class, found " + modClasses);
        Class<?> modClass = modClasses.get(0);
        modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().setActive(modId, modBus, configs);

        modInstance = construct(modClass);

        for (Class<?> c : subscriberCandidates) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            boolean forThisMod = sub.modid().isEmpty() || sub.modid().equals(modId);
            if (!forThisMod || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            subscribers.add(c);
        }

        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegisterEvent(registry));
        }

        // CLIENT configs exist only on the client, as in Forge.
        for (ModConfig config : configs) {
            if (config.getType() != ModConfig.Type.CLIENT || dist.isClient()) config.getSpec().load();
        }

        if (dataRun) return;
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        // Forge dispatches setup events to mods in parallel and runs the enqueued work afterwards
        // on the main thread; here both happen synchronously in turn.
        modBus.post(common);
        common.runQueuedWork();
        if (dist.isClient()) {
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            modBus.post(client);
            client.runQueuedWork();
            modBus.post(new RegisterKeyMappingsEvent(keyMappings));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(entityRenderers, blockEntityRenderers));
            modBus.post(new RegisterGuiOverlaysEvent(guiOverlays));
        }
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            // Forge wraps construction failures in ModLoadingException; here a RuntimeException
            // from the constructor is rethrown as is, and anything else is wrapped in
            // IllegalStateException.
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    /** Names of the classes in the classpath folder that holds META-INF/mods.toml. */
    private static List<String> scanClassNames(ClassLoader cl) {
        List<String> names = new ArrayList<>();
        URL toml = cl.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        try (Stream<Path> files = Files.walk(Paths.get(toml.toURI()).getParent().getParent())) {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            for (Path p : (Iterable<Path>) files::iterator) {
                String rel = root.relativize(p).toString().replace('\\', '/');
                if (rel.endsWith(".class")) names.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
        names.sort(null);
        return names;
    }
}
