// Stand-in for net.minecraft.client.renderer.culling.Frustum: box visibility, from a view+projection matrix or a plain visible box.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class Frustum {
    private final AABB visibleBox;
    private final FrustumIntersection intersection;
    private double camX;
    private double camY;
    private double camZ;

    /**
     * Not in Minecraft; with this, visibility is a plain box intersection.
     */
    public Frustum(AABB visibleBox) {
        this.visibleBox = visibleBox;
        this.intersection = null;
    }

    // Boxes are tested relative to the camera position given to prepare.
    public Frustum(Matrix4f pose, Matrix4f projection) {
        this.visibleBox = null;
        this.intersection = new FrustumIntersection(new Matrix4f(projection).mul(pose));
    }

    public void prepare(double camX, double camY, double camZ) {
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }

    public boolean m_113029_(AABB box) {
        if (visibleBox != null) {
            return visibleBox.intersects(box);
        }
        return intersection.testAab((float) (box.f_82288_ - camX), (float) (box.f_82289_ - camY), (float) (box.f_82290_ - camZ),
                (float) (box.f_82291_ - camX), (float) (box.f_82292_ - camY), (float) (box.f_82293_ - camZ));
    }
}
