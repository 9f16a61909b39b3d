// Stand-in for com.mojang.blaze3d.vertex.VertexSorting: only the orthographic-Z marker the mod passes.
package com.mojang.blaze3d.vertex;

/**
 * Has no sort method, unlike the game's interface.
 */
public interface VertexSorting {
    VertexSorting f_276633_ = new VertexSorting() {
        @Override
        public String toString() {
            return "ORTHOGRAPHIC_Z";
        }
    };
}
