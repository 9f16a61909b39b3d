/*
 * Sets up the mod when it is constructed. It attaches the item, block, sound, block entity, tab
 * and entity deferred registers to the mod event bus, then runs CameraBlockEntity's static init.
 * It also queues network message registration for common setup and registers a client-side config
 * file.
 */
package net.galsatia.sp;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.galsatia.sp.config.SPClientConfig;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.entity.SPEntities;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.sounds.SPSounds;
import net.galsatia.sp.level.tab.SPTabs;
import net.galsatia.sp.networking.SPMessages;

import org.slf4j.Logger;

@Mod(SP.MOD_ID)
public class SP {
    public static final String MOD_ID = "sp";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Public static flag that starts false and is shared through the class rather than an
     * instance.
     */
    public static boolean hasOptifine = false;

    public SP() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers must be attached here in the constructor, before the registry events
        // fire; otherwise their entries are never created.
        SPItems.ITEMS.register(modEventBus);
        SPBlocks.BLOCKS.register(modEventBus);
        SPSounds.SOUND_EVENTS.register(modEventBus);
        SPBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        SPTabs.TABS.register(modEventBus);
        SPEntities.ENTITIES.register(modEventBus);

        CameraBlockEntity.init();

        modEventBus.addListener(this::commonSetup);

        // A CLIENT type config is stored per client as sp-client.toml and is not synced from a
        // server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPClientConfig.SPEC, "sp-client.toml");
    }

    /**
     * enqueueWork defers SPMessages.register to the main thread after the parallel setup stage,
     * instead of running it on the thread that delivers this event.
     */
    private void commonSetup(final FMLCommonSetupEvent event) { event.enqueueWork(SPMessages::register); }
}
