/*
 * Generates block loot tables for every block in SPBlocks.BLOCKS by applying m_245724_ to each
 * entry.
 */
package net.galsatia.sp.level.datagen;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.block.SPBlocks;

public class ModBlockLootTables extends BlockLootSubProvider  {
	public ModBlockLootTables() {
		super(Set.of(), FeatureFlags.f_244280_.m_247355_());
	}

	@Override
	protected void m_245660_() {
		for (RegistryObject<Block> block : SPBlocks.BLOCKS.getEntries()) {
			this.m_245724_(block.get());
		}
	}

	@Override
	protected Iterable<Block> getKnownBlocks() {
		// The method reference builds a new stream each time iterator() is called, so the Iterable
		// can be walked more than once; it covers the same entries as m_245660_.
		return SPBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
	}
}
