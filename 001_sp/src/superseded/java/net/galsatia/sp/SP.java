/*
 * Mod entry point. The constructor registers the item, block, block-entity and creative-tab
 * deferred registers on the mod event bus, then adds a common-setup listener.
 */
package net.galsatia.sp;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.tab.SPTabs;
import net.galsatia.sp.networking.ModMessages;

import org.slf4j.Logger;

@Mod(SP.MOD_ID)
public class SP {

    public static final String MOD_ID = "sp";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SP() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        SPItems.ITEMS.register(bus);
        SPBlocks.BLOCKS.register(bus);
        SPBlockEntities.BLOCK_ENTITIES.register(bus);
        SPTabs.TABS.register(bus);

        bus.addListener(this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs ModMessages.register later on the main thread, not directly inside the
        // setup event, so packet registration does not happen on a parallel loading thread.
        event.enqueueWork(ModMessages::register);
    }
}
