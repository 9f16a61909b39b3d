// Stand-in for net.minecraftforge.client.extensions.common.IClientItemExtensions: per-item client hooks (custom item renderer).
package net.minecraftforge.client.extensions.common;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** null means the plain item model is used. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // Forge's default gives the item renderer's shared block entity renderer, not null.
        return null;
    }

    /** Asks the item once (Item.initializeClient) and remembers its answer; DEFAULT when it gives none. */
    static IClientItemExtensions of(Item item) {
        IClientItemExtensions found = ExtensionsByItem.MAP.get(item);
        if (found == null) {
            IClientItemExtensions[] accepted = {DEFAULT};
            item.initializeClient(ext -> accepted[0] = ext);
            found = accepted[0];
            ExtensionsByItem.MAP.put(item, found);
        }
        return found;
    }
}

final class ExtensionsByItem {
    static final Map<Item, IClientItemExtensions> MAP = new IdentityHashMap<>();

    private ExtensionsByItem() {
    }
}
