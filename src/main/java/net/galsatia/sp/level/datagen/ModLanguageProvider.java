/*
 * Writes the en_us language file for the "sp" namespace. Display names come from the registry
 * description ids, plus a few fixed keys for the item group and key binds.
 */
package net.galsatia.sp.level.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.item.SPItems;

import org.apache.commons.lang3.text.WordUtils;

public class ModLanguageProvider extends LanguageProvider {
	public ModLanguageProvider(PackOutput output) {
		super(output, "sp", "en_us");
	}

	@Override
	protected void addTranslations() {
		for (RegistryObject<Block> registry : SPBlocks.BLOCKS.getEntries()) {
			// The description id loses its "block.sp." prefix, underscores become spaces and each
			// word is capitalized, so "block.sp.wall_camera" would become "Wall Camera".
			add(registry.get(), WordUtils.capitalize(registry.get().m_7705_().replace("block.sp.", "").replace("_", " ")));
		}

		for (RegistryObject<Item> registry : SPItems.ITEMS.getEntries()) {
			// Items that are BlockItem instances are skipped and get no entry from this loop.
			if (registry.get() instanceof BlockItem) {
				continue;
			}
			add(registry.get(), WordUtils.capitalize(registry.get().m_5524_().replace("item.sp.", "").replace("_", " ")));
		}

		// Fixed keys that no registry entry provides.
		add("itemGroup.sp", "Surveillance Package");
		add("key.category.sp.binds", "Camera binds");
		add("key.sp.lock", "Lock Camera");
		add("key.sp.crawling", "Crawling bind");
	}
}
