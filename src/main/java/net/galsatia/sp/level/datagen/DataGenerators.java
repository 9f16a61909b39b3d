/*
 * Handles the mod bus data gathering event and attaches each provider to the event's generator.
 * Client-side assets are gated on includeClient and server data on includeServer, and all
 * providers write into the generator's single pack output.
 */
package net.galsatia.sp.level.datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the data providers when data generation runs: the block state, language and recipe providers
 * of net.galsatia.sp.datagen, and this package's loot tables, sounds and particles.
 */
@Mod.EventBusSubscriber(modid = "sp", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {
	@SubscribeEvent
	public static void gatherData(GatherDataEvent event) {
		DataGenerator generator = event.getGenerator();
		PackOutput output = generator.getPackOutput();
		// The file helper goes to the block state, sound and particle providers; the language and
		// recipe providers are built without it.
		ExistingFileHelper helper = event.getExistingFileHelper();

		// A provider added with false is skipped, so a client-only run writes block states,
		// language, sounds and particles but no recipes or loot tables.
		generator.addProvider(event.includeClient(), new net.galsatia.sp.datagen.ModBlockStateProvider(output, helper));
		generator.addProvider(event.includeClient(), new net.galsatia.sp.datagen.ModLanguageProvider(output));
		generator.addProvider(event.includeServer(), new net.galsatia.sp.datagen.ModRecipeProvider(output));
		// Loot tables get an empty set of required table ids and one sub-provider,
		// ModBlockLootTables, under the LootContextParamSets.f_81421_ parameter set.
		generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(), List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.f_81421_))));
		generator.addProvider(event.includeClient(), new SoundProvider(output, helper));
		generator.addProvider(event.includeClient(), new ParticleProvider(output, helper));
	}
}
