/*
 * Tests the camera's per-tick behaviour: detecting moving entities in its view and how long a
 * detection lasts, and the automatic pan between -45 and 45 degrees. Armor stands with a set speed
 * act as the moving entities, and panning is switched off in the detection tests so the camera
 * keeps looking along its facing.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.Vec3;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;

import org.junit.jupiter.api.Test;

class CameraTickTest extends GameTest {
    private ArmorStand walker(double x, double z, double speed) {
        // Speed is along x only, so a stand at x -4 moves toward the west-facing camera at
        // (2,1,0); speed 0 gives a still entity.
        ArmorStand stand = new ArmorStand(level, x, 0, z);
        stand.setDeltaMovement(new Vec3(speed, 0, 0));
        level.m_7967_(stand);
        return stand;
    }

    @Test
    void aMovingEntityInFrontSetsMotionFor35TicksBeforeAnyoneViews() {
        CameraBlockEntity camera = camera(placeCamera(new BlockPos(3, 1, 0), Direction.WEST));
        camera.panning = false;
        ArmorStand stand = walker(-4, 0, 0.1);
        mc.tick();
        assertTrue(camera.motionDetected());
        // Motion stays detected for 33 more ticks after the stand stops and is gone two ticks
        // later, about 35 ticks from the last movement seen.
        stand.setDeltaMovement(Vec3.ZERO);
        mc.tick(33);
        assertTrue(camera.motionDetected());
        mc.tick(2);
        assertFalse(camera.motionDetected());
    }

    @Test
    void anEntityBesideOrBehindAWallOrStandingStillIsNotSeen() {
        CameraBlockEntity camera = camera(placeCamera(new BlockPos(3, 1, 0), Direction.WEST));
        camera.panning = false;
        // At (2, 6) the stand is level with the camera in x but off to its side, outside its view.
        ArmorStand beside = walker(2, 6, 0.1);
        mc.tick(2);
        assertFalse(camera.motionDetected());
        beside.m_146870_();
        ArmorStand still = walker(-4, 0, 0);
        mc.tick(2);
        assertFalse(camera.motionDetected());
        still.m_146870_();
        // A 5 by 4 stone wall at x -1 stands between the camera at x 2 and the walker at x -4.
        for (int z = -2; z <= 2; z++) for (int y = 0; y <= 3; y++) stone(new BlockPos(-1, y, z));
        walker(-4, 0, 0.1);
        mc.tick(2);
        assertFalse(camera.motionDetected());
    }

    @Test
    void panningSweepsBetweenMinus45And45() {
        CameraBlockEntity camera = camera(placeCamera(new BlockPos(3, 1, 0), Direction.WEST));
        float min = 0, max = 0;
        // Over 400 ticks the pan reaches both edges, and the exact bounds show it stops at -45 and
        // 45 without overshooting.
        for (int i = 0; i < 400; i++) {
            mc.tick();
            min = Math.min(min, camera.accumulatedYRot);
            max = Math.max(max, camera.accumulatedYRot);
        }
        assertEquals(-45, min);
        assertEquals(45, max);
    }

    @Test
    void panningPastAnEdgeTurnsBackInward() {
        CameraBlockEntity camera = camera(placeCamera(new BlockPos(3, 1, 0), Direction.WEST));
        // Starting outside the range at 60.5, forty ticks bring it to 40.5: 20 degrees back
        // inward, half a degree per tick.
        camera.accumulatedYRot = 60.5f;
        mc.tick(40);
        assertEquals(40.5f, camera.accumulatedYRot);
    }
}
