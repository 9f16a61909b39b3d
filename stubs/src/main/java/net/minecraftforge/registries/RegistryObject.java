// Stand-in for net.minecraftforge.registries.RegistryObject: a named entry whose value arrives when its registry is filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private volatile T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public T get() {
        T v = value;
        // This stub throws IllegalStateException here, where Forge's RegistryObject throws
        // NullPointerException with this message.
        if (v == null) throw new IllegalStateException("Registry Object not present: " + id);
        return v;
    }

    public ResourceLocation getId() {
        return id;
    }

    void updateValue(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
