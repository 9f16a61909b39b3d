/*
 * Registers one creative tab, "block_tab" under the "sp" namespace, through a DeferredRegister,
 * with a title key, an icon from the camera block and contents drawn from the block and item
 * registers. The suppliers run only when the registry or tab asks for them, so SPBlocks and
 * SPItems entries are not resolved when this class loads.
 */
package net.galsatia.sp.level.tab;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.item.SPItems;

public class SPTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "sp");
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("block_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.sp"))
                    .m_257737_(() -> new ItemStack(SPBlocks.CAMERA.get().m_5456_()))
                    .m_257501_((enabledFeatures, entries) -> {
                        // Blocks go first, in the order their register returns them, so the tab
                        // lists blocks before plain items.
                        for (RegistryObject<Block> key : SPBlocks.BLOCKS.getEntries()) {
                            entries.m_246326_(key.get());
                        }
                        // Block items were added with their blocks above.
                        for (RegistryObject<Item> key : SPItems.ITEMS.getEntries()) {
                            // Each item that is not a BlockItem is added once here.
                            if (!(key.get() instanceof BlockItem)) entries.m_246326_(key.get());
                        }
                    })
                    .m_257652_());
}
