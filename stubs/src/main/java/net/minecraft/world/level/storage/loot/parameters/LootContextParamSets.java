// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: the loot table kinds the mod uses.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet(new ResourceLocation("minecraft", "block"));
}
