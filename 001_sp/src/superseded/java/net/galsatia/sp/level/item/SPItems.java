/*
 * Registers the mod's items in the "sp" namespace through a Forge deferred register. The tablet is
 * the only entry, and its supplier builds a Tablet with properties set by m_41487_(1).
 */
package net.galsatia.sp.level.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.galsatia.sp.level.item.items.Tablet;

public class SPItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "sp");

	public static final RegistryObject<Item> TABLET = ITEMS.register("tablet", () -> new Tablet(new Item.Properties().m_41487_(1)));

}
