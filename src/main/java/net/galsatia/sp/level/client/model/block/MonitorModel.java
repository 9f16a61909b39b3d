/*
 * Returns fixed resource keys for the monitor block entity's model: the name "monitor" for every
 * process value, the type "block", and no animation.
 */
package net.galsatia.sp.level.client.model.block;

import net.galsatia.sp.level.block.entities.MonitorBlockEntity;
import net.galsatia.sp.level.client.model.DefaultModel;

public class MonitorModel extends DefaultModel<MonitorBlockEntity> {
    @Override
    public String model(int process, MonitorBlockEntity animatable) {
        return "monitor";
    }

    @Override
    public String type(MonitorBlockEntity animatable) {
        return "block";
    }

    @Override
    public boolean hasAnimation(MonitorBlockEntity animatable) {
        return false;
    }
}
