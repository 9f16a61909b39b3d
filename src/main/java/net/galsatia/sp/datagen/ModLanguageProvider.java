/*
 * Data generator for the en_us language file. Block and non-block item names are derived from
 * their keys, then fixed strings are added for subtitles, the creative tab and key bindings.
 */
package net.galsatia.sp.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.SP;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.item.SPItems;

import org.apache.commons.lang3.text.WordUtils;

public class ModLanguageProvider extends LanguageProvider {
    public ModLanguageProvider(PackOutput output) { super(output, SP.MOD_ID, "en_us"); }

    @Override
    protected void addTranslations() {
        for(RegistryObject<Block> registry : SPBlocks.BLOCKS.getEntries()) {
            // Strips "block.sp.", turns underscores into spaces and capitalizes each word, so
            // block.sp.camera_block becomes "Camera Block".
            add(registry.get(), WordUtils.capitalize(registry.get().m_7705_().replace("block.sp.", "").replace("_", " ")));
        }

        for(RegistryObject<Item> registry : SPItems.ITEMS.getEntries()) {
            // Block items are skipped because they share their block's key, which the loop above
            // has already added, so adding it again would repeat a key.
            if(registry.get() instanceof BlockItem)
                continue;

            // The same rule applies as for blocks, so item.sp.tablet becomes "Tablet"; a key
            // without the "item.sp." prefix is kept whole apart from the underscore change.
            add(registry.get(), WordUtils.capitalize(registry.get().m_5524_().replace("item.sp.", "").replace("_", " ")));
        }

        // These keys are not tied to a registered object, so they are added by name with fixed
        // text.
        add("subtitles.block.camera.open", "Camera selected");
        add("subtitles.item.tablet.use", "Tablet used");
        add("subtitles.night_vision.use", "Night Vision enabled");
        add("subtitles.flashlight.use", "Flashlight enabled");
        add("itemGroup.sp", "Surveillance Package");
        add("key.category.sp.binds", "Camera binds");
        add("key.sp.lock", "Lock Camera");
        add("key.sp.crawling", "Crawling bind");
        add("key.sp.zoom_in", "Zoom In");
        add("key.sp.zoom_out", "Zoom Out");
    }
}
