// Stand-in for net.minecraft.world.phys.HitResult: what a ray hit (block, entity or nothing) and where.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    // getType
    public abstract Type m_6662_();

    public enum Type {
        MISS,
        /**
         * Minecraft also has ENTITY.
         */
        BLOCK
    }
}
