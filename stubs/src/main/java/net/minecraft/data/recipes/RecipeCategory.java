// Stand-in for net.minecraft.data.recipes.RecipeCategory: recipe book tab a recipe is listed under.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS, DECORATIONS, REDSTONE, TOOLS, COMBAT;

    /** The crafting book category written as "category" in a crafting recipe. */
    public String craftingCategory() {
        return switch (this) {
            // DECORATIONS gives building here; Minecraft files it under misc.
            case BUILDING_BLOCKS, DECORATIONS -> "building";
            case REDSTONE -> "redstone";
            case TOOLS, COMBAT -> "equipment";
            default -> "misc";
        };
    }
}
