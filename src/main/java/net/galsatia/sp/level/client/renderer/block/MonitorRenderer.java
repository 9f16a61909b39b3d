/*
 * Renders monitor block entities through GeckoLib's block renderer, giving each renderer instance
 * its own MonitorModel for model lookups.
 */
package net.galsatia.sp.level.client.renderer.block;

import net.galsatia.sp.level.block.entities.MonitorBlockEntity;
import net.galsatia.sp.level.client.model.block.MonitorModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class MonitorRenderer extends GeoBlockRenderer<MonitorBlockEntity> {
    public MonitorRenderer() {
        super(new MonitorModel());
    }
}
