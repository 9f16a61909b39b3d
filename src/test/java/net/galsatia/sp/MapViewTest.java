/*
 * Tests the tablet's map view: after a mapper marks an area, the opened tablet shows the map
 * texture with one button per linked camera, a map button switches cameras, and key 82 turns the
 * map, stored as map_rot in the tablet's tag. It also checks that a half-turned map puts its
 * buttons where the rotation says, before and after a window resize.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.galsatia.sp.client.screen.widgets.SelectionButton;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.Test;

class MapViewTest extends GameTest {
    @Test
    void aMappedTabletShowsTheMapWithCameraButtonsAndRKeepsItsRotation() {
        // Both cameras stand on top of stone at y -1, at (-2,-1,2) and (2,-1,-2).
        BlockPos first = placeCamera(new BlockPos(-2, -1, 2), Direction.UP);
        BlockPos second = placeCamera(new BlockPos(2, -1, -2), Direction.UP);
        hold(SPItems.TABLET.get());
        mc.rightClickBlock(first, Direction.UP);
        mc.rightClickBlock(second, Direction.UP);
        ItemStack tablet = player.m_21205_();
        hold(SPItems.MAPPER.get());
        mc.give(InteractionHand.OFF_HAND, tablet);
        // With the tablet in the off hand, the left click at (-3,-1,-3) and right click at
        // (3,-1,3) span an area around both cameras.
        mc.leftClickBlock(new BlockPos(-3, -1, -3));
        mc.rightClickBlock(new BlockPos(3, -1, 3), Direction.UP);
        // The tablet moves back to the main hand and the off hand is emptied before the tablet is
        // opened.
        mc.give(InteractionHand.MAIN_HAND, player.m_21206_());
        mc.give(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        mc.tick();
        mc.rightClickAir();
        for (int i = 0; i < 10; i++) {
            mc.tick();
            mc.renderFrame();
        }

        assertTrue(mc.renderFrame().textures().contains(new ResourceLocation("sp", "screen/selection/block.png")));
        SelectionButton first0 = mapButton("0");
        SelectionButton second1 = mapButton("1");
        mc.click(second1.m_252754_() + 1, second1.m_252907_() + 1);
        mc.tick(7);
        assertSame(camera(second), PlayerData.get(player).currentCamera);

        // Two quick presses turn the map only once, leaving map_rot at 1; after five ticks a third
        // press brings it to 2.
        mc.pressKey(82);
        mc.pressKey(82);
        mc.tick();
        assertEquals(1, player.m_21205_().m_41783_().m_128451_("map_rot"));
        mc.tick(5);
        mc.pressKey(82);
        mc.tick();
        assertEquals(2, player.m_21205_().m_41783_().m_128451_("map_rot"));
        // The cameras lie point-symmetric on the map, so after a half turn camera 1 sits where camera 0 was.
        mc.renderFrame();
        mc.tick();
        assertEquals(first0.m_252754_(), mapButton("1").m_252754_());
        assertEquals(first0.m_252907_(), mapButton("1").m_252907_());
        // A window resize lays the screen out again and keeps the turned map.
        mc.resize();
        mc.tick();
        mc.renderFrame();
        mc.tick();
        assertEquals(first0.m_252754_(), mapButton("1").m_252754_());
        assertEquals(first0.m_252907_(), mapButton("1").m_252907_());
    }

    private SelectionButton mapButton(String label) {
        // Finds the map button with this label among the current screen's f_169369_ list;
        // orElseThrow fails the test if none is shown.
        return mc.f_91080_.f_169369_.stream().filter(r -> r instanceof SelectionButton b && b.isMapButton && b.m_6035_().getString().equals(label)).map(r -> (SelectionButton) r).findFirst().orElseThrow();
    }
}
