/*
 * Generates block state files for the "sp" namespace. The camera gets a horizontal block state
 * that points at an existing model file instead of a generated one.
 */
package net.galsatia.sp.level.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.block.SPBlocks;

public class ModBlockStateProvider extends BlockStateProvider {
	public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
		super(output, "sp", exFileHelper);
	}

	@Override
	protected void registerStatesAndModels() {
		horizontalBlockWithItem(SPBlocks.CAMERA, false);
	}

	private void blockWithItem(RegistryObject<Block> block) {
		simpleBlockWithItem(block.get(), cubeAll(block.get()));
	}

	private void horizontalBlockWithItem(RegistryObject<Block> blockRegistryObject, boolean hasBlockItem) {
		Block block = blockRegistryObject.get();
		// The model path is m_7705_() with the "block.sp." prefix removed, so a value of
		// "block.sp.camera" gives sp:block/camera. ExistingModelFile expects that model file to
		// exist already.
		ModelFile.ExistingModelFile model = new ModelFile.ExistingModelFile(new ResourceLocation("sp", "block/" + block.m_7705_().replace("block.sp.", "")), this.models().existingFileHelper);
		this.horizontalBlock(block, model);
		// The camera passes false, so no block item model is written for it here.
		if (hasBlockItem) {
			this.simpleBlockItem(block, model);
		}
	}
}
