/*
 * Declares the mod's client-side Forge config. The static block defines four values, each under
 * its own section, and then builds SPEC from them.
 */
package net.galsatia.sp.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class SPClientConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Boolean> SHOW_BUTTON_NAMES;
    public static final ForgeConfigSpec.ConfigValue<Boolean> SHOW_WARNING_SCREEN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> USE_OLD_CAMERA_GUI;

    public static final ForgeConfigSpec.ConfigValue<Integer> MENU_SIZE;

    static {
        // Each push must be matched by a pop before the next section, or later keys nest inside
        // this one. The separate sections are also what keep the two keys named show apart.
        BUILDER.push("Map button names");
        SHOW_BUTTON_NAMES = BUILDER.comment("Show button names for maps").define("show", false);
        BUILDER.pop();

        BUILDER.push("Optifine warning screen");
        SHOW_WARNING_SCREEN = BUILDER.comment("Show warning screen if Optifine is loaded").define("show", true);
        BUILDER.pop();

        BUILDER.push("Old camera GUI");
        USE_OLD_CAMERA_GUI = BUILDER.comment("Use the old camera GUI").define("use", false);
        BUILDER.pop();

        BUILDER.push("Menu size (sorry for this being a config, it's going to be updated later -Arlo)");
        // Defaults to 2; values outside 1 to 4 fail the range check.
        MENU_SIZE = BUILDER.comment("Size of the camera menu").defineInRange("size", 2, 1, 4);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }

}
