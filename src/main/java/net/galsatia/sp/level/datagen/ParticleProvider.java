/*
 * Particle description provider for the mod; addDescriptions adds nothing, so it produces no
 * particle descriptions.
 */
package net.galsatia.sp.level.datagen;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ParticleDescriptionProvider;

public class ParticleProvider extends ParticleDescriptionProvider {
	protected ParticleProvider(PackOutput output, ExistingFileHelper fileHelper) {
		super(output, fileHelper);
	}

	@Override
	protected void addDescriptions() {

	}
}
