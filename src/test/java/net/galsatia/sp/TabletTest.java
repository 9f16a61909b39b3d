/*
 * Tests the tablet's links to cameras. Two cameras are placed facing each other across the origin.
 * Right-clicking each one with the tablet links it, and a repeat click adds nothing. The second
 * test removes one camera before using the tablet in the air. It then checks the sound, the
 * flip_up animation, that one camera stays linked, and that the selection screen opens.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.galsatia.sp.client.screen.SelectCameraScreen;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;

import org.junit.jupiter.api.Test;

class TabletTest extends GameTest {
    @Test
    void theTabletLinksEachCameraOnce() {
        BlockPos a = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        BlockPos b = placeCamera(new BlockPos(-3, 1, 0), Direction.EAST);
        hold(SPItems.TABLET.get());
        mc.rightClickBlock(a, Direction.WEST);
        mc.rightClickBlock(b, Direction.EAST);
        // The repeat click on b neither adds a link nor sends another Camera Connected message.
        mc.rightClickBlock(b, Direction.EAST);
        assertEquals(2, Tablet.cameraCount(player.m_21205_()));
        assertEquals(2, player.messages.stream().filter(m -> m.getString().equals("Camera Connected")).count());
    }

    @Test
    void usingTheTabletPlaysItsSoundFlipsItUpAndOpensTheCameraScreen() {
        BlockPos a = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        BlockPos b = placeCamera(new BlockPos(-3, 1, 0), Direction.EAST);
        hold(SPItems.TABLET.get());
        mc.rightClickBlock(a, Direction.WEST);
        mc.rightClickBlock(b, Direction.EAST);
        // Camera b is removed without drops; after a tick and a use, the tablet counts one camera.
        level.m_7471_(b, false);
        mc.tick();
        mc.rightClickAir();

        ItemStack tablet = player.m_21205_();
        assertTrue(level.playedSounds.contains(new ResourceLocation("sp", "tablet_use")));
        // GeckoLibID in the stack's tag identifies this stack's animation instance in the cache.
        long id = tablet.m_41783_().m_128454_("GeckoLibID");
        assertEquals("flip_up", ((Tablet) SPItems.TABLET.get()).getAnimatableInstanceCache().lastTriggered(id, "controller"));
        assertEquals(1, Tablet.cameraCount(tablet));
        assertInstanceOf(SelectCameraScreen.class, mc.f_91080_);
    }
}
