/*
 * Tests the tablet's camera screen through rendered text and clicks: button labels and the camera
 * shown first, switching cameras through a jammed-signal delay, the static feed when there are no
 * cameras or only a hidden one, and paging and minimizing the camera list. Click positions are
 * taken relative to the screen's width and height, so they hold for any window size.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.Test;

class CameraScreenTest extends GameTest {
    private BlockPos[] cameras(int count) {
        BlockPos[] cameras = new BlockPos[count];
        // Each camera hangs below stone at x = -4 + i, y 3, z 4, one per index.
        for (int i = 0; i < count; i++) cameras[i] = placeCamera(new BlockPos(-4 + i, 3, 4), Direction.DOWN);
        return cameras;
    }

    /** Clicks the list button of the camera at this row of the page. */
    private void clickRow(int row) {
        Screen screen = mc.f_91080_;
        // Rows are 19 pixels apart, starting 115 above the bottom edge and 100 in from the right;
        // row 1 is clicked at height - 96.
        mc.click(screen.f_96543_ - 100, screen.f_96544_ - 115 + row * 19);
    }

    @Test
    void buttonsAreLabelledAndCamera0IsShownAfterOpening() {
        BlockPos[] cameras = cameras(2);
        camera(cameras[1]).customName = Component.m_237113_("Door");
        openTablet(cameras);
        String text = screenText();
        assertTrue(text.contains("CAM 01 CONNECTED"), text);
        // A named camera's button shows its number and, separately, its name.
        assertTrue(text.contains("CAM 01\n") && text.contains("Door"), text);
        assertTrue(text.contains("06 AM"), text);
        assertSame(camera(cameras[0]), PlayerData.get(player).currentCamera);
    }

    @Test
    void aButtonSwitchesCamerasThroughTheJammedSignal() {
        BlockPos[] cameras = cameras(2);
        openTablet(cameras);
        // The jammed text appears at once; six ticks later the feed has switched to the second
        // camera and reports CAM 02.
        clickRow(1);
        assertTrue(screenText().contains("SIGNAL JAMMED"));
        mc.tick(6);
        assertSame(camera(cameras[1]), PlayerData.get(player).currentCamera);
        assertTrue(screenText().contains("CAM 02 CONNECTED"));
    }

    @Test
    void withoutCamerasOrWithAHiddenOneTheFeedIsStatic() {
        openTablet();
        assertTrue(screenText().contains("NO CAMERAS FOUND"));
        mc.pressKey(256);

        BlockPos hidden = cameras(1)[0];
        camera(hidden).hidden = true;
        // The block update sends the hidden flag to the client, where a hidden camera gives the
        // jammed feed instead of a picture.
        level.m_7260_(hidden, level.m_8055_(hidden), level.m_8055_(hidden), 3);
        openTablet(hidden);
        assertTrue(screenText().contains("SIGNAL JAMMED"));
    }

    @Test
    void theListScrollsByPagesOfFiveAndMinimizes() {
        // Seven cameras make two pages of five: the first shows CAM 01 to 05, and one scroll step
        // down shows CAM 06 and 07 only.
        openTablet(cameras(7));
        String first = screenText();
        assertTrue(first.contains("CAM 05") && !first.contains("CAM 06"), first);
        mc.scroll(-1);
        String second = screenText();
        assertTrue(second.contains("CAM 06") && second.contains("CAM 07") && !second.contains("CAM 05"), second);

        Screen screen = mc.f_91080_;
        // The button 44 in from the right and 125 above the bottom minimizes the list, after which
        // no row label ending a line is drawn.
        mc.click(screen.f_96543_ - 44, screen.f_96544_ - 125);
        assertFalse(screenText().contains("CAM 06\n"));
    }
}
