// Stand-in for net.minecraftforge.fml.ModLoader: finds, constructs and sets up the one mod on the classpath, FML-style.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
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
    private static final byte[] MOD_ANNOTATION = "net/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.ISO_8859_1);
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

    public static synchronized ModLoader get() {
        return current;
    }

    /**
     * Registries and the Forge bus are JVM-wide, so the mod loads once per JVM: a repeated call with the same
     * arguments returns the loaded mod, with other arguments it throws.
     */
    public static synchronized ModLoader load(Dist dist, boolean dataRun) {
        if (current != null) {
            if (current.dist == dist && current.dataRun == dataRun) return current;
            throw new IllegalStateException("The mod is already loaded for " + current.dist + (current.dataRun ? " (data run)" : "")
                    + "; registries are global, so load only once per JVM");
        }
        ModLoader loader = new ModLoader(dist, dataRun);
        current = loader;
        loader.run();
        return loader;
    }

    private void run() {
        ClassLoader cl = ModLoader.class.getClassLoader();
        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscriberCandidates = new ArrayList<>();
        for (String name : scanClassNames(cl)) {
            Class<?> c;
            try {
                c = Class.forName(name, false, cl);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscriberCandidates.add(c);
        }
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
            Constructor<?> ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    /** Names of the classes, in the classpath entries holding META-INF/mods.toml, that mention the @Mod annotations. */
    private static List<String> scanClassNames(ClassLoader cl) {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> tomls = cl.getResources("META-INF/mods.toml");
            if (!tomls.hasMoreElements()) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                if (url.getProtocol().equals("jar")) {
                    Path jar = Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                    scanJar(jar, names);
                } else {
                    Path root = Paths.get(url.toURI()).getParent().getParent();
                    scanDirectory(root, names);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
        return new ArrayList<>(names);
    }

    private static void scanDirectory(Path root, TreeSet<String> names) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String rel = root.relativize(p).toString().replace('\\', '/');
                if (isClassFile(rel) && mentionsMod(Files.readAllBytes(p))) names.add(toClassName(rel));
            }
        }
    }

    private static void scanJar(Path jarPath, TreeSet<String> names) throws IOException {
        try (JarFile jar = new JarFile(jarPath.toFile())) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (!isClassFile(entry.getName())) continue;
                try (InputStream in = jar.getInputStream(entry)) {
                    if (mentionsMod(in.readAllBytes())) names.add(toClassName(entry.getName()));
                }
            }
        }
    }

    private static boolean isClassFile(String path) {
        return path.endsWith(".class") && !path.endsWith("module-info.class") && !path.endsWith("package-info.class");
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static boolean mentionsMod(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - MOD_ANNOTATION.length; i++) {
            for (int j = 0; j < MOD_ANNOTATION.length; j++) {
                if (bytes[i + j] != MOD_ANNOTATION[j]) continue outer;
            }
            return true;
        }
        return false;
    }
}
