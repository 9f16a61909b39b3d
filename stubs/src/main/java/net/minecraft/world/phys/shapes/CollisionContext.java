// Stand-in for net.minecraft.world.phys.shapes.CollisionContext: who is asking for a shape (no data needed here).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() {
        return EMPTY;
    }
}
