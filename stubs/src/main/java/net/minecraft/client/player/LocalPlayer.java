// Stand-in for net.minecraft.client.player.LocalPlayer: the client's player; openItemGui runs the mixin handlers that sp.mixins.json points at it.
package net.minecraft.client.player;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class LocalPlayer extends Player {
    public float f_108590_;
    public float f_108589_;

    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    /**
     * The stand-in weaves no bytecode: the @Inject(at = HEAD) handlers of the mod's client mixins
     * that target this method run here, before its own (empty) body.
     */
    @Override
    public void m_6986_(ItemStack stack, InteractionHand hand) {
        // Unlike Minecraft, no book-editing screen opens for a writable book.
        for (Object[] handler : headHandlers("openItemGui", "m_6986_")) {
            // Each handler gets a non-cancellable CallbackInfo, even when its @Inject sets
            // cancellable, unlike Mixin.
            try {
                ((Method) handler[1]).invoke(handler[0], stack, hand, new CallbackInfo("openItemGui", false));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    private static List<Object[]> headHandlers(String... names) {
        List<Object[]> handlers = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStreamReader reader = new InputStreamReader(loader.getResourceAsStream("sp.mixins.json"))) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            List<JsonElement> classes = new ArrayList<>();
            for (String section : new String[]{"mixins", "client"})
                if (config.has(section)) config.getAsJsonArray(section).forEach(classes::add);
            for (JsonElement name : classes) {
                // Mixin annotations are kept in the class file only, so they are read with ASM.
                String className = config.get("package").getAsString() + "." + name.getAsString();
                ClassNode node = new ClassNode();
                try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                // Only class literals in the @Mixin value are matched; targets given as strings
                // are not, unlike Mixin.
                List<?> targets = (List<?>) value(annotation(node.invisibleAnnotations, Mixin.class), "value");
                if (targets == null || !targets.contains(Type.getType(LocalPlayer.class))) continue;
                Class<?> mixin = Class.forName(className, true, loader);
                for (MethodNode method : node.methods) {
                    AnnotationNode inject = annotation(method.visibleAnnotations, Inject.class);
                    List<?> at = (List<?>) value(inject, "at");
                    // Injections at points other than HEAD are skipped, though Mixin applies them.
                    if (inject == null || at == null || !"HEAD".equals(value((AnnotationNode) at.get(0), "value"))) continue;
                    // Handlers run on a new mixin instance, not merged into the player as Mixin
                    // does.
                    if (((List<?>) value(inject, "method")).stream().anyMatch(List.of(names)::contains))
                        for (Method handler : mixin.getDeclaredMethods())
                            if (handler.getName().equals(method.name) && Type.getMethodDescriptor(handler).equals(method.desc))
                                handlers.add(new Object[]{mixin.getDeclaredConstructor().newInstance(), handler});
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read sp.mixins.json", e);
        }
        return handlers;
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, Class<?> type) {
        if (annotations != null)
            for (AnnotationNode annotation : annotations)
                if (annotation.desc.equals(Type.getDescriptor(type))) return annotation;
        return null;
    }

    private static Object value(AnnotationNode annotation, String name) {
        if (annotation != null && annotation.values != null)
            for (int i = 0; i < annotation.values.size(); i += 2)
                if (annotation.values.get(i).equals(name)) return annotation.values.get(i + 1);
        return null;
    }
}
