/*
 * Supplies GeckoLib model information for camera block entities and turns the camera head each
 * frame from the block entity's accumulated rotations.
 */
package net.galsatia.sp.level.client.model.block;

import net.minecraft.world.level.block.state.properties.AttachFace;
import net.galsatia.sp.level.block.blocks.CameraBlock;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.client.model.DefaultModel;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;

public class CameraModel extends DefaultModel<CameraBlockEntity> {
	@Override
	public String model(int process, CameraBlockEntity animatable) {
		// Process 2 asks for the shared name "camera". Any other process gets "ceiling_camera"
		// when the block state's CameraBlock.f_53179_ value is AttachFace.CEILING, and
		// "wall_camera" otherwise.
		if (process == 2) {
			return "camera";
		}
		return animatable.m_58900_().m_61143_(CameraBlock.f_53179_) == AttachFace.CEILING ? "ceiling_camera" : "wall_camera";
	}

	@Override
	public String type(CameraBlockEntity animatable) {
		return "block";
	}

	@Override
	public boolean hasAnimation(CameraBlockEntity animatable) {
		// No animation file is used; all motion comes from setCustomAnimations.
		return false;
	}

	@Override
	public void setCustomAnimations(CameraBlockEntity animatable, long instanceId, AnimationState<CameraBlockEntity> animationState) {
		// Optional.get throws if the model has no "camHead" bone.
		GeoBone bone = this.getBone("camHead").get();
		// The stored angles are in degrees and are applied negated and in radians, so an
		// accumulatedYRot of 90 turns the bone by about -1.571 radians.
		bone.setRotY(-(float)Math.toRadians(animatable.accumulatedYRot));
		bone.setRotX(-(float)Math.toRadians(animatable.accumulatedXRot));
		super.setCustomAnimations(animatable, instanceId, animationState);
	}
}
