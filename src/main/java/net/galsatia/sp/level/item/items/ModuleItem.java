/*
 * Describes one camera module as an item. It holds the module constant it stands for, selection
 * screen textures derived from the module's name, and an optional post shader, sound, use action
 * and set of conflicting modules. The setters return this, so registration can configure an
 * instance in one expression. The getters read those settings back, and onUse runs the stored
 * action against a camera block entity.
 */
package net.galsatia.sp.level.item.items;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

public class ModuleItem extends Item {
    public final CameraBlockEntity.Module module;

    private final ResourceLocation frame;
    private final ResourceLocation on;
    private final ResourceLocation off;

    private boolean hasFrame = true;
    private ResourceLocation shader = null;
    private ResourceLocation shaderGrayscale = null;
    /**
     * The default supplier returns null, so getSound gives null for modules that never call
     * setSound.
     */
    private Supplier<SoundEvent> sound = () -> null;

    /**
     * The default action does nothing, so onUse has no effect unless setOnUse was called.
     */
    private Consumer<CameraBlockEntity> onUse = entity -> {};

    /**
     * Conflicts are one-directional: conflictsWith checks only this item's own set.
     */
    private Set<CameraBlockEntity.Module> conflicts = new HashSet<>();

    public boolean enabled = false;

    public ModuleItem(CameraBlockEntity.Module module) {
        super(new Properties());
        this.module = module;

        // Paths use the lower-cased constant name, so FLASHLIGHT gives
        // "screen/selection/module/flashlight_frame.png".
        this.frame = new ResourceLocation("sp", "screen/selection/module/%s_frame.png".formatted(module.name().toLowerCase()));
        this.on = new ResourceLocation("sp", "screen/selection/module/%s_highlighted.png".formatted(module.name().toLowerCase()));
        this.off = new ResourceLocation("sp", "screen/selection/module/%s.png".formatted(module.name().toLowerCase()));
    }

    public ModuleItem setHasFrame(boolean hasFrame) {
        this.hasFrame = hasFrame;

        return this;
    }

    /**
     * For example, setShader("night", true) gives "shaders/post/night.json" and "night_gray.json".
     * With false, the gray shader stays null, and both stay null if this is never called.
     */
    public ModuleItem setShader(String shader, boolean grayscale) {
        this.shader = new ResourceLocation("sp", "shaders/post/%s.json".formatted(shader));

        if(grayscale) {
            this.shaderGrayscale = new ResourceLocation("sp", "shaders/post/%s_gray.json".formatted(shader));
        }

        return this;
    }

    public ModuleItem setSound(Supplier<SoundEvent> sound) {
        this.sound = sound;

        return this;
    }

    public ModuleItem setOnUse(Consumer<CameraBlockEntity> onUse) {
        this.onUse = onUse;

        return this;
    }

    public ModuleItem addConflict(CameraBlockEntity.Module id) {
        conflicts.add(id);

        return this;
    }

    public boolean hasFrame() {
        return hasFrame;
    }

    public ResourceLocation getFrame() {
        return frame;
    }

    public ResourceLocation getOn() {
        return on;
    }

    public ResourceLocation getOff() {
        return off;
    }

    // may be null
    public ResourceLocation getShader(boolean gray) {
        return gray ? shaderGrayscale : shader;
    }

    // may be null
    public SoundEvent getSound() {
        return sound.get();
    }

    public void onLoad(CameraBlockEntity entity, ItemStack stack) {

    }

    public void onUse(CameraBlockEntity entity) {
        onUse.accept(entity);
    }

    public boolean conflictsWith(CameraBlockEntity.Module id) {
        return conflicts.contains(id);
    }
}
