// Stand-in for net.minecraft.util.profiling.ProfilerFiller: profiler sections; nothing is measured here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    default void m_6180_(String name) {
    }

    default void m_6182_(String name) {
    }

    default void m_7238_() {
    }
}
