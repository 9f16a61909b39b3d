/*
 * Renders camera block entities with GeckoLib, taking the geometry and the head rotation from a
 * new CameraModel.
 */
package net.galsatia.sp.level.client.renderer.block;

import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.client.model.block.CameraModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class CameraRenderer extends GeoBlockRenderer<CameraBlockEntity> {
	public CameraRenderer() {
		super(new CameraModel());
	}
}
