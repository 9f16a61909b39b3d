/*
 * Exercises the mapper item through the client and server that GameTest provides. Left and right
 * clicks on blocks set the two corners of a map area, and a chat message reports each result or a
 * size refusal. A sneaking right-click sets x-fill to 1, after which left clicks edit a list of
 * manual blocks. Right-clicking air then copies the mapper's data to an off-hand tablet, and a
 * sneaking right-click clears that map again. Other tests check the tooltip and the outline boxes
 * drawn while the mapper is held.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.MapperItem;
import net.galsatia.sp.level.item.items.Tablet;

import org.junit.jupiter.api.Test;

class MapperTest extends GameTest {
    /**
     * Returns the text of the newest chat message sent to the test player; it expects at least one
     * message, as each call here follows an action that reports one.
     */
    private String lastMessage() {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void theMapperMapsTwoPointsWithinTheSizeLimitAndUploadsToTheTablet() {
        hold(SPItems.MAPPER.get());
        mc.leftClickBlock(new BlockPos(-3, -1, -3));
        assertEquals("Mapped first point at -3, -1, -3", lastMessage());
        // The span is measured from the first point: 300 - (-3) = 303 along x and 0 - (-3) = 3
        // along z, so 303 exceeds the 256 limit and the second point is refused.
        mc.rightClickBlock(new BlockPos(300, -1, 0), Direction.UP);
        assertEquals("The maximum size for a map is 256x256 blocks | current 303x3", lastMessage());
        // Here both spans are 3 - (-3) = 6, inside 256x256, so the point is accepted.
        mc.rightClickBlock(new BlockPos(3, -1, 3), Direction.UP);
        assertEquals("Mapped second point at 3, -1, 3", lastMessage());

        // A sneaking right-click on a block sets the held mapper's x-fill tag to 1 instead of
        // mapping a point.
        mc.setSneaking(true);
        mc.rightClickBlock(new BlockPos(1, -1, 1), Direction.UP);
        CompoundTag tag = player.m_21205_().m_41783_();
        assertEquals(1, tag.m_128451_("x-fill"));
        // With x-fill set, left clicks add blocks to the manual list in click order.
        mc.leftClickBlock(new BlockPos(0, 0, 0));
        mc.leftClickBlock(new BlockPos(1, 0, 0));
        assertEquals(List.of(new BlockPos(0, 0, 0), new BlockPos(1, 0, 0)), MapperItem.manualBlocks(player.m_21205_()));
        // Two further clicks on (1,0,0) are expected to leave it out of the list.
        mc.leftClickBlock(new BlockPos(1, 0, 0));
        mc.leftClickBlock(new BlockPos(1, 0, 0));
        assertEquals(List.of(new BlockPos(0, 0, 0)), MapperItem.manualBlocks(player.m_21205_()));
        mc.leftClickBlock(new BlockPos(0, 0, 0));
        // The refusal reports 300x0, the x and z distances from (0,0,0) to (300,0,0), and the list
        // still holds only (0,0,0).
        mc.leftClickBlock(new BlockPos(300, 0, 0));
        assertEquals("The maximum size for a map is 256x256 blocks | current 300x0", lastMessage());
        assertEquals(List.of(new BlockPos(0, 0, 0)), MapperItem.manualBlocks(player.m_21205_()));
        assertTrue(level.m_8055_(new BlockPos(-3, -1, -3)).m_60713_(net.minecraft.world.level.block.Blocks.f_50069_));

        mc.setSneaking(false);
        // With no sneaking and a tablet in the off hand, right-clicking air uploads the mapper's
        // data to the tablet.
        mc.give(InteractionHand.OFF_HAND, new ItemStack(SPItems.TABLET.get()));
        mc.rightClickAir();
        ItemStack tablet = player.m_21206_();
        // -2.5 equals the first corner's x of -3 plus 0.5, the centre of that block.
        assertEquals(-2.5f, tablet.m_41783_().m_128457_("x1"));
        assertEquals(1, tablet.m_41783_().m_128451_("x-fill"));
        // The manual list is read as NBT type 10, compound tags, and one entry remains from the
        // edits above.
        assertEquals(1, tablet.m_41783_().m_128437_("manual", 10).size());
        mc.setSneaking(true);
        mc.rightClickAir();
        assertNull(Tablet.getMapData(player.m_21206_()));
        // After hold, the held mapper is expected to have no points, so the upload is refused with
        // a prompt.
        hold(SPItems.MAPPER.get());
        mc.setSneaking(false);
        mc.rightClickAir();
        assertEquals("Please map the first and second points before uploading data", lastMessage());
    }

    @Test
    void theTooltipListsItsFiveLines() {
        List<Component> lines = new ArrayList<>();
        // The item's m_7373_ appends its lines to the list passed in; five are expected, the first
        // naming the left-click action.
        SPItems.MAPPER.get().m_7373_(new ItemStack(SPItems.MAPPER.get()), level, lines, TooltipFlag.NORMAL);
        assertEquals(5, lines.size());
        assertEquals("Left click to map first point", lines.get(0).getString());
    }

    @Test
    void whileHeldTheSelectionIsOutlinedCamerasGreenOthersRed() {
        // The placement point (0,-1,2) lies inside the selection later made from (-2,-1,-2) to
        // (2,0,2).
        BlockPos camera = placeCamera(new BlockPos(0, -1, 2), Direction.UP);
        hold(SPItems.MAPPER.get());
        mc.renderFrame();
        // With no point mapped yet, a rendered frame draws no line boxes.
        assertTrue(LevelRenderer.lineBoxes.isEmpty());
        mc.leftClickBlock(new BlockPos(-2, -1, -2));
        mc.rightClickBlock(new BlockPos(2, 0, 2), Direction.UP);
        mc.tick();
        mc.renderFrame();
        List<Object[]> boxes = LevelRenderer.lineBoxes;
        assertEquals(1f, boxes.get(0)[1]);
        assertEquals(1f, boxes.get(0)[2]);
        // Elements 1 and 2 of each box carry the colour named in the test: one box with 0 and 1
        // for the camera, 24 with 1 and 0 for the rest.
        assertEquals(1, boxes.stream().filter(box -> box[1].equals(0f) && box[2].equals(1f)).count());
        assertEquals(24, boxes.stream().filter(box -> box[1].equals(1f) && box[2].equals(0f)).count());
    }
}
