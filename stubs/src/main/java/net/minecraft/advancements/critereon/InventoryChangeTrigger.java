// Stand-in for net.minecraft.advancements.critereon.InventoryChangeTrigger: "the player obtained one of these items".
package net.minecraft.advancements.critereon;

import java.util.Arrays;
import java.util.List;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final List<Item> items;

        public TriggerInstance(List<Item> items) {
            this.items = List.copyOf(items);
        }

        /**
         * Keeps only the items, whereas Minecraft builds one item predicate per item.
         */
        public static TriggerInstance hasItems(ItemLike... items) {
            return new TriggerInstance(Arrays.stream(items).map(ItemLike::m_5456_).toList());
        }
    }
}
