// Stand-in for com.mojang.math.Axis: builds rotation quaternions about an axis.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = angle -> new Quaternionf().rotationX(angle); // XP
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle); // YP
    Axis f_252403_ = angle -> new Quaternionf().rotationZ(angle); // ZP

    // of
    static Axis m_253057_(Vector3f axis) {
        return angle -> new Quaternionf().rotationAxis(angle, axis);
    }

    // radians
    Quaternionf rotation(float angle);

    // rotationDegrees
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
