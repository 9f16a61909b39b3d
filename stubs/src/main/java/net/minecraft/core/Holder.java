// Stand-in for net.minecraft.core.Holder: a reference to a registered value.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {
    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
