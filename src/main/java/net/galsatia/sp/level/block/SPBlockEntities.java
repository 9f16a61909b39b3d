/*
 * Registers the camera and monitor block entity types in the sp namespace through a deferred
 * register, each type bound to the block of the same name in SPBlocks.
 */
package net.galsatia.sp.level.block;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.block.entities.MonitorBlockEntity;

public class SPBlockEntities {
    /**
     * Entries reach the game only once this register has been attached to the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "sp");

    /**
     * The supplier runs only when the register fires, so SPBlocks.CAMERA.get() must already be
     * registered by then; the type is valid for that one block only.
     */
    public static final RegistryObject<BlockEntityType<CameraBlockEntity>> CAMERA_BLOCK_ENTITY = BLOCK_ENTITIES.register("camera",
            () -> BlockEntityType.Builder.m_155273_(CameraBlockEntity::new, SPBlocks.CAMERA.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MonitorBlockEntity>> MONITOR_BLOCK_ENTITY = BLOCK_ENTITIES.register("monitor",
            () -> BlockEntityType.Builder.m_155273_(MonitorBlockEntity::new, SPBlocks.MONITOR.get()).m_58966_(null));
}
