/*
 * Tests the camera block in a started game: placement on a wall and a ceiling, what a right click
 * does for each held item (renaming, marking for editing, toggling moveable, installing modules),
 * the redstone output, disconnecting a viewer when the camera is broken, and saving and loading
 * its state. Each test places a camera through GameTest.placeCamera and reads its block entity
 * back from the server level.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.block.entities.CameraBlockEntity.Module;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.Test;

class CameraBlockTest extends GameTest {
    @Test
    void aCameraGoesOnAWallOrACeiling() {
        // Stone at (3,1,0) clicked on its west face puts the camera at (2,1,0), mounted on the
        // wall facing west.
        BlockPos wall = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        assertEquals(AttachFace.WALL, level.m_8055_(wall).m_61143_(FaceAttachedHorizontalDirectionalBlock.f_53179_));
        assertEquals(Direction.WEST, level.m_8055_(wall).m_61143_(HorizontalDirectionalBlock.f_54117_));
        // Clicking the underside of stone at (0,3,3) gives a ceiling mount one block below it.
        BlockPos ceiling = placeCamera(new BlockPos(0, 3, 3), Direction.DOWN);
        assertEquals(AttachFace.CEILING, level.m_8055_(ceiling).m_61143_(FaceAttachedHorizontalDirectionalBlock.f_53179_));
        // The block entity must exist in mc.f_91073_ as well as in the server level, so the
        // placement reached the client.
        assertTrue(camera(ceiling) != null && mc.f_91073_.m_7702_(ceiling) instanceof CameraBlockEntity);
    }

    @Test
    void aNamedNameTagRenamesTheCamera() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        ItemStack tag = new ItemStack(Items.f_42656_);
        // The stack carries the custom name Hall; right-clicking the camera with it copies that
        // name onto the camera.
        tag.m_41714_(Component.m_237113_("Hall"));
        mc.give(InteractionHand.MAIN_HAND, tag);
        mc.rightClickBlock(pos, Direction.WEST);
        assertEquals("Hall", camera(pos).customName.getString());
    }

    @Test
    void aWrenchMarksTheCameraForEditingOrTogglesMoveable() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        hold(Items.f_42398_);
        mc.rightClickBlock(pos, Direction.WEST);
        // A main-hand Items.f_42398_ sets the player's editing camera and stores pos.m_121878_()
        // under cameraPos in the held stack's tag.
        assertSame(camera(pos), PlayerData.get(player).currentEditingCamera);
        assertEquals(pos.m_121878_(), player.m_21205_().m_41783_().m_128454_("cameraPos"));

        // With the main hand emptied and the same item in the off hand, the click toggles moveable
        // instead of marking the camera, and the new state is the player's last message.
        mc.give(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        mc.give(InteractionHand.OFF_HAND, new ItemStack(Items.f_42398_));
        mc.rightClickBlock(pos, Direction.WEST);
        assertFalse(camera(pos).moveable);
        assertEquals("Camera is now not moveable", player.messages.get(player.messages.size() - 1).getString());
        // A second click flips the flag back, so it toggles rather than being set once.
        mc.rightClickBlock(pos, Direction.WEST);
        assertTrue(camera(pos).moveable);
    }

    @Test
    void sneakUseWithAWrenchMarksTheCameraToo() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        hold(Items.f_42398_);
        // Sneaking does not change the main-hand outcome: the camera is still marked for editing.
        mc.setSneaking(true);
        mc.rightClickBlock(pos, Direction.WEST);
        assertSame(camera(pos), PlayerData.get(player).currentEditingCamera);
    }

    @Test
    void aModuleInstallsOnceAndConflictingOnesAreRefused() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        // A stack of two shows that installing a module uses exactly one item.
        mc.give(InteractionHand.MAIN_HAND, new ItemStack(SPItems.FLASHLIGHT_MODULE.get(), 2));
        mc.rightClickBlock(pos, Direction.WEST);
        assertEquals(Set.of(Module.FLASHLIGHT), camera(pos).modules);
        assertEquals(1, player.m_21205_().m_41613_());
        // A second click with the same module already installed leaves the count at 1, so a
        // duplicate is refused without using an item.
        mc.rightClickBlock(pos, Direction.WEST);
        assertEquals(1, player.m_21205_().m_41613_());

        // The nightvision module is refused while the flashlight one is installed, and the tablet
        // installs nothing.
        hold(SPItems.NIGHTVISION_MODULE.get());
        mc.rightClickBlock(pos, Direction.WEST);
        assertEquals(Set.of(Module.FLASHLIGHT), camera(pos).modules);
        hold(SPItems.TABLET.get());
        mc.rightClickBlock(pos, Direction.WEST);
        assertEquals(Set.of(Module.FLASHLIGHT), camera(pos).modules);
    }

    @Test
    void theRedstoneModuleGivesSignalOnlyWhenSwitchedOn() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        hold(SPItems.REDSTONE_MODULE.get());
        mc.rightClickBlock(pos, Direction.WEST);
        // Installing the redstone module alone gives signal 0 on the east side; only
        // handleModule(REDSTONE) raises it to the full 15.
        assertEquals(0, level.getSignal(pos, Direction.EAST));
        camera(pos).handleModule(Module.REDSTONE);
        assertEquals(15, level.getSignal(pos, Direction.EAST));
    }

    @Test
    void breakingTheCameraDisconnectsItsViewer() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        // The viewer is checked only after two ticks, when accessCamera has taken effect.
        camera(pos).accessCamera(player);
        mc.tick(2);
        assertSame(camera(pos), PlayerData.get(player).currentCamera);
        hold(Items.f_42398_);
        // Breaking the camera by left click must clear the player's currentCamera and hand the
        // view back to the client player.
        mc.leftClickBlock(pos);
        mc.tick(2);
        assertNull(PlayerData.get(player).currentCamera);
        assertSame(mc.f_91074_, mc.m_91288_());
    }

    @Test
    void itsStateSavesAndLoads() {
        BlockPos pos = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        CameraBlockEntity saved = camera(pos);
        saved.customName = Component.m_237113_("Door");
        saved.modules.add(Module.LENS);
        saved.moveable = false;
        // After switchLock the loaded entity is expected to report locked as true.
        saved.switchLock();
        CompoundTag tag = saved.saveWithoutMetadata();
        // A fresh entity with the same position and state loads the saved tag, so only what
        // saveWithoutMetadata writes survives the round trip.
        CameraBlockEntity loaded = new CameraBlockEntity(pos, saved.m_58900_());
        loaded.m_142466_(tag);
        assertEquals("Door", loaded.customName.getString());
        assertEquals(Set.of(Module.LENS), loaded.modules);
        assertFalse(loaded.moveable);
        assertTrue(loaded.locked);

        // A null name must save so that loading it over an already named entity clears the name
        // instead of keeping Door.
        saved.customName = null;
        loaded.m_142466_(saved.saveWithoutMetadata());
        assertNull(loaded.customName);
    }
}
