// Stand-in for net.minecraft.world.item.Items: the vanilla items the mod names, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42656_ = register("name_tag");
    public static final Item f_42398_ = register("stick");
    public static final Item f_42451_ = register("redstone");
    public static final Item f_42027_ = register("glass");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_151052_ = register("copper_ingot");
    public static final Item f_42516_ = register("paper");
    public static final Item f_42535_ = register("compass");
    public static final Item f_42494_ = register("blue_dye");
    public static final Item f_42525_ = register("glowstone_dust");
    public static final Item f_42496_ = register("green_dye");
    public static final Item f_42417_ = register("gold_ingot");

    /**
     * Each entry is a plain Item with default properties, unlike Minecraft, where items such as
     * the compass, name tag and dyes have their own item classes.
     */
    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
