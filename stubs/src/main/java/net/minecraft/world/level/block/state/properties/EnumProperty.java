// Stand-in for net.minecraft.world.level.block.state.properties.EnumProperty: a property over some constants of an enum.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Minecraft also requires T to be StringRepresentable; any enum is accepted here.
 */
public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final Collection<T> values;

    protected EnumProperty(String name, Class<T> valueClass, Collection<T> values) {
        super(name, valueClass);
        this.values = Collections.unmodifiableSet(new LinkedHashSet<>(values));
    }

    @Override
    public Collection<T> getPossibleValues() {
        return values;
    }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> valueClass) {
        return new EnumProperty<>(name, valueClass, Arrays.asList(valueClass.getEnumConstants()));
    }
}
