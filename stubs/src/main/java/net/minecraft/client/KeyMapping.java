// Stand-in for net.minecraft.client.KeyMapping: named key bindings with click counting, driven by key set/click.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    // Every mapping by name; a newer mapping with the same name replaces the older one.
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private final IKeyConflictContext keyConflictContext;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, null, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.keyConflictContext = keyConflictContext;
        this.defaultKey = type.m_84895_(keyCode);
        this.key = this.defaultKey;
        ALL.put(name, this);
    }

    private static List<KeyMapping> boundTo(InputConstants.Key key) {
        List<KeyMapping> found = new ArrayList<>();
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key.equals(key)) {
                found.add(mapping);
            }
        }
        return found;
    }

    /**
     * Every mapping bound to the key counts this click, whatever its conflict context, whereas the
     * game counts at most one mapping per press.
     */
    public static void m_90837_(InputConstants.Key key) {
        for (KeyMapping mapping : boundTo(key)) {
            mapping.clickCount++;
        }
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public String m_90860_() {
        return name;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
