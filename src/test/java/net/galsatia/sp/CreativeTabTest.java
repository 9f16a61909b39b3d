/*
 * Checks that the mod's creative tab lists its entries by registry id in a fixed order, the two
 * blocks first and then the seven items, each once.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.galsatia.sp.level.tab.SPTabs;

import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void theTabListsEachBlockThenEachItemOnce() {
        Main.start();
        // Entries are compared by registry key as a list, so both their order and any duplicate
        // fail the check.
        List<String> shown = SPTabs.TAB.get().buildContents().stream().map(ItemStack::m_41720_).map(item -> ForgeRegistries.ITEMS.getKey(item).toString()).toList();
        assertEquals(List.of("sp:camera", "sp:monitor", "sp:tablet", "sp:mapper", "sp:flashlight_module", "sp:nightvision_module", "sp:redstone_module", "sp:motion_module", "sp:lens_module"), shown);
    }
}
