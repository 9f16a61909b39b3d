/*
 * Generates the mod's shaped crafting recipes, all in RecipeCategory.REDSTONE with a count of 1.
 * Each chain binds single characters to items with m_126127_ and lays them out as rows with
 * m_126130_. It then adds one named entry with m_126132_ and passes the finished chain to pWriter
 * through m_176498_. Letters are local to each chain, so the same letter can stand for different
 * items in different recipes.
 */
package net.galsatia.sp.datagen;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.item.SPItems;

public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {

    public ModRecipeProvider(PackOutput pOutput) {
        super(pOutput);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {
        // Three rows of three: six I, with R, G and C down the middle column. Every letter used in
        // the rows is bound above, and each chain in this method keeps that rule.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPItems.TABLET.get(), 1)
                .m_126127_('R', Items.f_42451_)
                .m_126127_('G', Items.f_42027_)
                .m_126127_('I', Items.f_42416_)
                .m_126127_('C', Items.f_151052_)
                .m_126130_("IRI")
                .m_126130_("IGI")
                .m_126130_("ICI")
                .m_126132_("has_iron", m_125977_(Items.f_42416_))
                .m_176498_(pWriter);
        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPBlocks.CAMERA.get(), 1)
                .m_126127_('R', Items.f_42451_)
                .m_126127_('G', Items.f_42027_)
                .m_126127_('I', Items.f_42416_)
                .m_126127_('C', Items.f_151052_)
                .m_126130_("RG")
                .m_126130_("IC")
                .m_126132_("has_iron", m_125977_(Items.f_42416_))
                .m_176498_(pWriter);

        // The space in the second row is an empty slot, so three items fill this 2 by 2 shape. W
        // here is Items.f_42535_, not the Items.f_42525_ bound to W in the FLASHLIGHT_MODULE
        // recipe.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPItems.MAPPER.get(), 1)
                .m_126127_('P', Items.f_42516_)
                .m_126127_('W', Items.f_42535_)
                .m_126127_('B', Items.f_42494_)
                .m_126130_("PW")
                .m_126130_("B ")
                .m_126132_("has_paper", m_125977_(Items.f_42516_))
                .m_176498_(pWriter);

        // A single row of three, like the other module recipes that follow.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPItems.FLASHLIGHT_MODULE.get(), 1)
                .m_126127_('R', Items.f_42451_)
                .m_126127_('G', Items.f_42027_)
                .m_126127_('W', Items.f_42525_)
                .m_126130_("RGW")
                .m_126132_("has_redstone", m_125977_(Items.f_42451_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPItems.NIGHTVISION_MODULE.get(), 1)
                .m_126127_('D', Items.f_42496_)
                .m_126127_('G', Items.f_42027_)
                .m_126127_('R', Items.f_42451_)
                .m_126130_("RGD")
                .m_126132_("has_green_dye", m_125977_(Items.f_42496_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPItems.REDSTONE_MODULE.get(), 1)
                .m_126127_('R', Items.f_42451_)
                .m_126127_('I', Items.f_42416_)
                .m_126130_("IRI")
                .m_126132_("has_redstone", m_125977_(Items.f_42451_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPItems.MOTION_MODULE.get(), 1)
                .m_126127_('I', Items.f_42416_)
                .m_126127_('G', Items.f_42027_)
                .m_126130_("IGI")
                .m_126132_("has_iron", m_125977_(Items.f_42416_))
                .m_176498_(pWriter);

        // D is Items.f_42417_ here, unlike the Items.f_42496_ it stands for in the
        // NIGHTVISION_MODULE recipe.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPItems.LENS_MODULE.get(), 1)
                .m_126127_('G', Items.f_42027_)
                .m_126127_('D', Items.f_42417_)
                .m_126130_("GDG")
                .m_126132_("has_gold", m_125977_(Items.f_42417_))
                .m_176498_(pWriter);

        // Three rows: four I, one G, one R and a full bottom row of three C.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, SPBlocks.MONITOR.get(), 1)
                .m_126127_('G', Items.f_42027_)
                .m_126127_('I', Items.f_42416_)
                .m_126127_('C', Items.f_151052_)
                .m_126127_('R', Items.f_42451_)
                .m_126130_("IGI")
                .m_126130_("IRI")
                .m_126130_("CCC")
                .m_126132_("has_iron", m_125977_(Items.f_42416_))
                .m_176498_(pWriter);
    }
}
