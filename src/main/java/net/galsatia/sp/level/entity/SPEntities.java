/*
 * Declares the mod's entity types under the "sp" namespace; the camera type is only created once
 * ENTITIES has been registered with the mod event bus.
 */
package net.galsatia.sp.level.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.entity.entities.CameraEntity;

public class SPEntities
{
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "sp");

    /**
     * The supplier runs at registration time, so CAMERA.get() throws until then; CameraEntity's
     * block-position constructor depends on that registration having happened.
     */
    public static final RegistryObject<EntityType<CameraEntity>> CAMERA = ENTITIES.register("camera",
        () -> EntityType.Builder.<CameraEntity>m_20704_(CameraEntity::new, MobCategory.MISC)
        .m_20699_(0.1F, 0.1F)
        .m_20712_("camera"));
}
