/*
 * Registers the mod's items under the "sp" namespace through a Forge deferred register: two tools
 * (tablet and mapper) and five camera modules. Each module is built with chained setters that
 * choose its sound, post shader, conflicting module, use action or frame flag. The suppliers run
 * only when Forge fills the item registry, not when this class loads. ITEMS has to be registered
 * on the mod event bus for any entry to exist.
 */
package net.galsatia.sp.level.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.items.MapperItem;
import net.galsatia.sp.level.item.items.ModuleItem;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.level.sounds.SPSounds;

public class SPItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "sp");

    public static final RegistryObject<Item> TABLET = ITEMS.register("tablet", () -> new Tablet(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MAPPER = ITEMS.register("mapper", () -> new MapperItem(new Item.Properties().m_41487_(1)));

    /**
     * Flashlight and night vision each list the other as a conflict, because conflictsWith only
     * checks the item's own set; dropping one of the two calls would make the exclusion one-sided.
     */
    public static final RegistryObject<Item> FLASHLIGHT_MODULE = ITEMS.register("flashlight_module", () -> new ModuleItem(CameraBlockEntity.Module.FLASHLIGHT).setSound(SPSounds.FLASHLIGHT).setShader("flashlight", true).addConflict(CameraBlockEntity.Module.NIGHTVISION));

    public static final RegistryObject<Item> NIGHTVISION_MODULE = ITEMS.register("nightvision_module", () -> new ModuleItem(CameraBlockEntity.Module.NIGHTVISION).setSound(SPSounds.NIGHT_VISION).setShader("night", true).addConflict(CameraBlockEntity.Module.FLASHLIGHT));

    /**
     * The use action flips the entity's redstone flag. Then, only when m_58904_() is non-null, it
     * calls m_46672_ with the camera's block for the camera position and for the position one step
     * along each direction that Direction.m_235666_() yields.
     */
    public static final RegistryObject<Item> REDSTONE_MODULE = ITEMS.register("redstone_module", () -> new ModuleItem(CameraBlockEntity.Module.REDSTONE).setOnUse(entity -> {
        entity.redstone = !entity.redstone;

        if (entity.m_58904_() != null) {
            entity.m_58904_().m_46672_(entity.getWorldPosition(), entity.m_58900_().m_60734_());
            Direction.m_235666_().forEach(direction -> entity.m_58904_().m_46672_(entity.getWorldPosition().m_121945_(direction), entity.m_58900_().m_60734_()));
        }
    }));

    /**
     * Motion and lens turn the frame off; the other three modules keep the default of true.
     */
    public static final RegistryObject<Item> MOTION_MODULE = ITEMS.register("motion_module", () -> new ModuleItem(CameraBlockEntity.Module.MOTION).setHasFrame(false));

    public static final RegistryObject<Item> LENS_MODULE = ITEMS.register("lens_module", () -> new ModuleItem(CameraBlockEntity.Module.LENS).setHasFrame(false));
}
