/*
 * Supplies fixed answers for the camera entity's model: the model name "empty", the type "entity",
 * and no animation, whatever the process value or entity instance.
 */
package net.galsatia.sp.level.client.model.entity;

import net.galsatia.sp.level.client.model.DefaultModel;
import net.galsatia.sp.level.entity.entities.CameraEntity;

public class CameraEntityModel extends DefaultModel<CameraEntity>
{
    @Override
    public String model(int process, CameraEntity animatable)
    {
        return "empty";
    }

    @Override
    public String type(CameraEntity animatable)
    {
        return "entity";
    }

    @Override
    public boolean hasAnimation(CameraEntity animatable)
    {
        return false;
    }
}
