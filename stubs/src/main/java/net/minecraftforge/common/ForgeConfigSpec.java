// Stand-in for net.minecraftforge.common.ForgeConfigSpec: typed config entries with defaults and ranges, kept in memory.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Values live only in this in-memory map and load must be called by hand; Forge reads and saves
 * them in a config file.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, Object> data = new HashMap<>();
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /** Fills missing values and corrects ones the spec rejects (e.g. out of range) to their defaults. */
    public void load() {
        for (ConfigValue<?> v : values) {
            Object current = data.get(v.path);
            if (current == null || !v.test(current)) data.put(v.path, v.getDefault());
        }
        loaded = true;
    }

    private Object read(List<String> path) {
        if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
        return data.get(path);
    }

    private void write(List<String> path, Object value) {
        if (!loaded) throw new IllegalStateException("Cannot set config value before config is loaded: " + String.join(".", path));
        data.put(path, value);
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments go to the config file, which the stand-in does not write. */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            return (T) spec.read(path);
        }

        /** Stored as given; a value the spec rejects is corrected to the default on the next load. */
        public void set(T value) {
            spec.write(path, value);
        }

        public T getDefault() {
            return defaultValue;
        }

        public boolean test(Object value) {
            return value != null && defaultValue.getClass().isInstance(value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean test(Object value) {
            return value instanceof Integer i && i >= min && i <= max;
        }
    }
}
