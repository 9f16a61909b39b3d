/*
 * Gives the tablet item the fixed model name "tablet" and type "item", and turns on its animation
 * file, which the Tablet's triggered flips play from.
 */
package net.galsatia.sp.level.client.model.item;

import net.galsatia.sp.level.client.model.DefaultModel;
import net.galsatia.sp.level.item.items.Tablet;

public class TabletModel extends DefaultModel<Tablet> {
	@Override
	public String model(int process, Tablet animatable) {
		return "tablet";
	}

	@Override
	public String type(Tablet animatable) {
		return "item";
	}

	@Override
	public boolean hasAnimation(Tablet animatable) {
		return true;
	}
}
