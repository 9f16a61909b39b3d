// Stand-in for net.minecraftforge.registries.ForgeRegistry: the map-backed IForgeRegistry used by ForgeRegistries.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceLocation name;
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idOf = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name, ResourceKey<Registry<T>> key) {
        this.name = name;
        this.key = key;
    }

    public ForgeRegistry(ResourceLocation name) {
        this(name, ResourceKey.createRegistryKey(name));
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation id, T value) {
        // Only the id is checked here; one value registered under a second id is accepted and
        // remaps getKey, where Forge throws.
        if (byId.containsKey(id)) throw new IllegalArgumentException("Duplicate registration of " + id + " in " + name);
        byId.put(id, value);
        idOf.put(value, id);
    }

    @Override
    public T getValue(ResourceLocation id) {
        // An unknown id gives null here, where Forge's block and item registries fall back to
        // their default entry, air.
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return idOf.get(value);
    }

    @Override
    public Collection<T> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Iterator<T> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + name + "]";
    }
}
