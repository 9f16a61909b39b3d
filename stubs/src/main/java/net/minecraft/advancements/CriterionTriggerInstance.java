// Stand-in for net.minecraft.advancements.CriterionTriggerInstance: a condition that unlocks an advancement (here: a recipe).
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
