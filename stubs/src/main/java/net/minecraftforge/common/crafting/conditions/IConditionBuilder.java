// Stand-in for net.minecraftforge.common.crafting.conditions.IConditionBuilder: marker for recipe providers (no condition helpers used).
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
