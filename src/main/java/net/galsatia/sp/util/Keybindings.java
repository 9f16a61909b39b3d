/*
 * Declares four in-game key mappings that share one controls category and use translation keys as
 * their names. Each mapping is a static instance that is built when the class loads.
 */
package net.galsatia.sp.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

public class Keybindings {
    /**
     * These strings are translation keys, so the labels shown on the controls screen come from the
     * language files.
     */
    public static final String KEY_CATEGORY_SP = "key.category.sp.binds";
    public static final String KEY_LOCK = "key.sp.lock";
    public static final String KEY_CRAWLING = "key.sp.crawling";
    public static final String KEY_ZOOM_IN = "key.sp.zoom_in";
    public static final String KEY_ZOOM_OUT = "key.sp.zoom_out";

    /**
     * The default key is given as a GLFW key code, and IN_GAME means this binding only conflicts
     * with others while no screen is open.
     */
    public static final KeyMapping LOCK = new KeyMapping(KEY_LOCK,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            85, //u
            KEY_CATEGORY_SP);

    public static final KeyMapping CRAWLING = new KeyMapping(KEY_CRAWLING,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            90, //z
            KEY_CATEGORY_SP);

    public static final KeyMapping ZOOM_IN = new KeyMapping(KEY_ZOOM_IN,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            61, //=
            KEY_CATEGORY_SP);

    public static final KeyMapping ZOOM_OUT = new KeyMapping(KEY_ZOOM_OUT,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            45, //-
            KEY_CATEGORY_SP);
}
