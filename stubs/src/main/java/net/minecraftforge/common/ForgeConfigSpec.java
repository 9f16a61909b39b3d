// Stand-in for net.minecraftforge.common.ForgeConfigSpec: typed config entries with defaults and ranges, kept in memory.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> levelComments;
    private final Map<List<String>, Object> data = new HashMap<>();
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> levelComments) {
        this.values = List.copyOf(values);
        this.levelComments = Collections.unmodifiableMap(levelComments);
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /** Fills missing values and corrects ones the spec rejects (e.g. out of range) to their defaults. */
    public synchronized void load() {
        for (ConfigValue<?> v : values) {
            Object current = data.get(v.path);
            if (current == null || !v.test(current)) data.put(v.path, v.getDefault());
        }
        loaded = true;
    }

    private synchronized Object read(List<String> path) {
        if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
        return data.get(path);
    }

    private synchronized void write(List<String> path, Object value) {
        if (!loaded) throw new IllegalStateException("Cannot set config value before config is loaded: " + String.join(".", path));
        data.put(path, value);
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private String pendingComment;

        public Builder comment(String... comment) {
            pendingComment = String.join("\n", comment);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            if (pendingComment != null) levelComments.put(List.copyOf(currentPath), pendingComment);
            pendingComment = null;
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + currentPath.size() + " elements are pushed");
            }
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (min > max) throw new IllegalArgumentException("Range min must be less then max.");
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default " + defaultValue + " of " + path + " is outside " + min + " ~ " + max);
            }
            return add(new IntValue(fullPath(path), defaultValue, min, max, takeComment()));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, levelComments);
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            List<String> result = List.copyOf(full);
            for (ConfigValue<?> v : values) {
                if (v.path.equals(result)) throw new IllegalArgumentException("Duplicate config path " + String.join(".", result));
            }
            return result;
        }

        private String takeComment() {
            String c = pendingComment;
            pendingComment = null;
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            if (defaultValue == null) throw new NullPointerException("Default value of " + path + " is null");
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null) throw new IllegalStateException("Cannot get config value before the spec is built: " + String.join(".", path));
            return (T) spec.read(path);
        }

        /** Stored as given; a value the spec rejects is corrected to the default on the next load. */
        public void set(T value) {
            if (spec == null) throw new IllegalStateException("Cannot set config value before the spec is built: " + String.join(".", path));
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
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean test(Object value) {
            return value instanceof Integer i && i >= min && i <= max;
        }
    }
}
