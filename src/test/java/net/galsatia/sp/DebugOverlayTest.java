/*
 * Checks that the debug overlay names the linked camera under the crosshair, and only after the
 * overlay is switched on.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.Test;

class DebugOverlayTest extends GameTest {
    @Test
    void withF3TheOverlayNamesTheLinkedCameraUnderTheCrosshair() {
        BlockPos first = placeCamera(new BlockPos(-3, 1, 0), Direction.EAST);
        BlockPos looked = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        camera(looked).customName = Component.m_237113_("Gate");
        // The block update sends the new name to the client, which draws the overlay.
        level.m_7260_(looked, level.m_8055_(looked), level.m_8055_(looked), 3);
        hold(SPItems.TABLET.get());
        mc.rightClickBlock(first, Direction.EAST);
        mc.rightClickBlock(looked, Direction.WEST);
        mc.tick();
        assertFalse(screenText().contains("Gate"));
        mc.pressKey(292);
        String text = screenText();
        // The expected lines are the looked-at camera's position (2 1 0), then 1 / 1, then its
        // name.
        assertTrue(text.contains("2 1 0\n1 / 1\nGate"), text);
    }
}
