/*
 * Walks a tablet through a monitor. A camera is linked to a tablet and a monitor is placed.
 * Right-clicking the monitor with an empty main hand and the tablet in the off hand stores the
 * tablet in the monitor's block entity. The saved tag must survive a load and save unchanged.
 * After the off-hand tablet is thrown away, the monitor still opens the camera selection screen,
 * and the player ends up viewing the linked camera.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.galsatia.sp.client.screen.SelectCameraScreen;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.MonitorBlockEntity;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.Test;

class MonitorTest extends GameTest {
    @Test
    void theMonitorStoresAnOffHandTabletAndOpensItsCameras() {
        BlockPos camera = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        hold(SPItems.TABLET.get());
        mc.rightClickBlock(camera, Direction.WEST);
        ItemStack tablet = player.m_21205_();
        hold(SPBlocks.MONITOR.get());
        // Placing on the UP face of (0,-1,3) puts the monitor one block higher, at (0,0,3).
        mc.rightClickBlock(new BlockPos(0, -1, 3), Direction.UP);
        BlockPos monitor = new BlockPos(0, 0, 3);
        mc.give(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        mc.give(InteractionHand.OFF_HAND, tablet);
        mc.rightClickBlock(monitor, Direction.UP);

        // Loading the saved tag into a fresh entity and saving again must give an equal tag, so
        // every stored field is read back.
        CompoundTag saved = ((MonitorBlockEntity) level.m_7702_(monitor)).saveWithoutMetadata();
        MonitorBlockEntity loaded = new MonitorBlockEntity(monitor, level.m_8055_(monitor));
        loaded.m_142466_(saved);
        assertEquals(saved, loaded.saveWithoutMetadata());
        assertEquals("sp:tablet", saved.m_128469_("tabletItem").m_128461_("id"));

        // With the off-hand tablet thrown away, the screen that follows comes from the monitor,
        // not from a held tablet.
        mc.throwItem(InteractionHand.OFF_HAND);
        mc.tick();
        mc.rightClickBlock(monitor, Direction.UP);
        mc.tick();
        assertInstanceOf(SelectCameraScreen.class, mc.f_91080_);
        // Nine tick-and-render rounds pass before the player's current camera is checked.
        for (int i = 0; i < 9; i++) {
            mc.tick();
            mc.renderFrame();
        }
        assertSame(camera(camera), PlayerData.get(player).currentCamera);
    }
}
