/*
 * Walks through the camera edit screen: renaming and then clearing the name, hiding, stopping the
 * pan and removing an installed module, which drops as an item. It ends by checking that unhiding
 * the camera restores its feed on an open tablet.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.galsatia.sp.client.screen.EditCameraScreen;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.block.entities.CameraBlockEntity.Module;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.Test;

class EditScreenTest extends GameTest {
    @Test
    void theEditScreenRenamesHidesStopsPanningAndRemovesAModule() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        hold(SPItems.LENS_MODULE.get());
        mc.rightClickBlock(pos, Direction.WEST);
        mc.tick();
        hold(Items.f_42398_);
        mc.rightClickBlock(pos, Direction.WEST);
        assertInstanceOf(EditCameraScreen.class, mc.f_91080_);
        // Controls are clicked at offsets from a point 105 left of and 78 above the screen centre.
        int x = mc.f_91080_.f_96543_ / 2 - 105;
        int y = mc.f_91080_.f_96544_ / 2 - 78;

        mc.click(x + 30, y + 15);
        mc.typeText("Hall");
        mc.tick();
        CameraBlockEntity camera = camera(pos);
        assertEquals("Hall", camera.customName.getString());
        // Four presses of key 259 after typing the four letters of Hall leave the name empty,
        // which the camera stores as null, not as an empty name.
        for (int i = 0; i < 4; i++) mc.pressKey(259);
        mc.tick();
        assertNull(camera.customName);

        mc.click(x + 108, y + 134);
        mc.click(x + 142, y + 134);
        // The three buttons on row y + 134 are clicked in turn; afterwards hidden is set, panning
        // is off and the lens module is gone.
        mc.click(x + 84, y + 134);
        mc.tick();
        assertTrue(camera.hidden);
        assertFalse(camera.panning);
        assertFalse(camera.modules.contains(Module.LENS));
        // The removed module must drop as an item entity within one block of the camera.
        ItemEntity dropped = (ItemEntity) level.m_45933_(null, new AABB(pos).inflate(1)).stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertTrue(dropped.m_32055_().m_150930_(SPItems.LENS_MODULE.get()));

        mc.pressKey(256);
        openTablet(pos);
        // Unhiding with a block update while the tablet is open brings the CAM 01 feed back within
        // six ticks.
        camera.hidden = false;
        level.m_7260_(pos, level.m_8055_(pos), level.m_8055_(pos), 3);
        mc.tick(6);
        assertTrue(screenText().contains("CAM 01"));
    }
}
