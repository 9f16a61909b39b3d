// Stand-in for net.minecraft.core.Registry: only a type marker for registry keys (entries live in Forge's IForgeRegistry).
package net.minecraft.core;

public interface Registry<T> {
}
