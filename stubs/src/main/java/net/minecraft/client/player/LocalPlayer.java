// Stand-in for net.minecraft.client.player.LocalPlayer: the client's player; openItemGui runs the mixin handlers that sp.mixins.json points at it.
package net.minecraft.client.player;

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
        for (Object[] handler : headHandlers("openItemGui", "m_6986_")) {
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
            for (String list : new String[]{"mixins", "client"})
                if (config.has(list)) config.getAsJsonArray(list).forEach(classes::add);
            for (JsonElement name : classes) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString(), true, loader);
                Mixin target = mixin.getAnnotation(Mixin.class);
                if (target == null || !List.of(target.value()).contains(LocalPlayer.class)) continue;
                for (Method method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null || inject.at().length == 0 || !inject.at()[0].value().equals("HEAD")) continue;
                    if (List.of(inject.method()).stream().anyMatch(m -> List.of(names).contains(m)))
                        handlers.add(new Object[]{mixin.getDeclaredConstructor().newInstance(), method});
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read sp.mixins.json", e);
        }
        return handlers;
    }
}
