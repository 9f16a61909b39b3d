/*
 * Renders the tablet item through GeckoLib using TabletModel; Tablet creates one of these lazily
 * as its custom renderer.
 */
package net.galsatia.sp.level.client.renderer.item;

import net.galsatia.sp.level.client.model.item.TabletModel;
import net.galsatia.sp.level.item.items.Tablet;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TabletRenderer extends GeoItemRenderer<Tablet> {
	public TabletRenderer() {
		super(new TabletModel());
	}
}
