// Stand-in for net.minecraft.client.Camera: view position and angles taken from an entity.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private static final double THIRD_PERSON_DISTANCE = 4.0D;

    private Vec3 position = Vec3.ZERO;
    private float xRot;
    private float yRot;

    /**
     * partialTick is ignored and the camera sits at the entity's current position, whereas
     * Minecraft interpolates from the previous tick's position.
     */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        setAnglesInternal(entity.getYRot(), entity.getXRot());
        this.position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        if (detached) {
            if (mirrored) {
                setAnglesInternal(this.yRot + 180.0F, -this.xRot);
            }
            // Moves back along the view direction (no collision checks here).
            double yaw = Math.toRadians(this.yRot);
            double pitch = Math.toRadians(this.xRot);
            double lookX = -Math.sin(yaw) * Math.cos(pitch);
            double lookY = -Math.sin(pitch);
            double lookZ = Math.cos(yaw) * Math.cos(pitch);
            this.position = new Vec3(position.f_82479_ - lookX * THIRD_PERSON_DISTANCE,
                    position.f_82480_ - lookY * THIRD_PERSON_DISTANCE,
                    position.f_82481_ - lookZ * THIRD_PERSON_DISTANCE);
        }
    }

    public void setAnglesInternal(float yaw, float pitch) {
        this.yRot = yaw;
        this.xRot = pitch;
    }

    public float m_90589_() {
        return xRot;
    }

    public float m_90590_() {
        return yRot;
    }

    public Vec3 m_90583_() {
        return position;
    }
}
