/*
 * Data generator that writes horizontal block states for the CAMERA and MONITOR blocks. Each state
 * points at an already existing model whose path is derived from the block's m_7705_() string.
 */
package net.galsatia.sp.datagen;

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

    protected void registerStatesAndModels() {
        // Passing false means no item model is generated here for either block.
        horizontalBlockWithItem(SPBlocks.CAMERA, false);
        horizontalBlockWithItem(SPBlocks.MONITOR, false);
    }

    private void blockWithItem(RegistryObject<Block> block) {
        simpleBlockWithItem(block.get(), this.cubeAll(block.get()));
    }

    private void horizontalBlockWithItem(RegistryObject<Block> blockRegistryObject, boolean hasBlockItem) {
        Block block = blockRegistryObject.get();
        // For a string such as block.sp.camera, replace strips block.sp. to leave camera, giving
        // sp:block/camera. replace removes every occurrence, not only a leading one.
        ModelFile.ExistingModelFile model = new ModelFile.ExistingModelFile(
                new ResourceLocation("sp", "block/" + block.m_7705_().replace("block.sp.", "")), this.models().existingFileHelper);
        this.horizontalBlock(block, model);
        if(hasBlockItem) {
            simpleBlockItem(block, model);
        }
    }
}
