/*
 * Forge mod entry point. The constructor takes the mod event bus, attaches the deferred registries
 * for items, blocks, sounds, block entities, tabs and entities, runs the camera block entity's
 * init, and subscribes a common-setup listener. That listener hands network message registration
 * to the main thread.
 */
package net.galsatia.sp;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.entity.SPEntities;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.sounds.SPSounds;
import net.galsatia.sp.level.tab.SPTabs;
import net.galsatia.sp.networking.ModMessages;

import org.slf4j.Logger;

@Mod(SP.MOD_ID)
public class SP {
    public static final String MOD_ID = "sp";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SP() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Deferred registers must be attached during construction, before this bus fires its
        // registry events, or their entries are never registered.
        SPItems.ITEMS.register(modEventBus);
        SPBlocks.BLOCKS.register(modEventBus);
        SPSounds.SOUND_EVENTS.register(modEventBus);
        SPBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        SPTabs.TABS.register(modEventBus);
        SPEntities.ENTITIES.register(modEventBus);

        CameraBlockEntity.init();

        modEventBus.addListener(this::commonSetup);

    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Common setup may run in parallel across mods, so enqueueWork defers message registration
        // to run afterwards on the main thread.
        event.enqueueWork(ModMessages::register);
    }
}
