/*
 * Sound definitions provider for the "sp" namespace; registerSounds currently defines no sounds.
 */
package net.galsatia.sp.level.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

public class SoundProvider extends SoundDefinitionsProvider {
	protected SoundProvider(PackOutput output, ExistingFileHelper helper) {
		super(output, "sp", helper);
	}

	@Override
	public void registerSounds() {

	}

	/**
	 * Builds a sound entry from a path in the "sp" namespace, so a path like "camera/click"
	 * resolves to sp:camera/click.
	 */
	private SoundDefinition.Sound create(String path) {
		return sound(new ResourceLocation("sp", path));
	}
}
