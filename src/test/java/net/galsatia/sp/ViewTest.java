/*
 * Covers viewing through a camera from a tablet. The client switches to a camera entity, hides the
 * hand, the XP bar and the viewed camera's model, and loads effects. Keys turn, tilt and zoom
 * within limits once panning stops. Other tests cover control passing on from a removed player, a
 * saved entity id not being reused, and a fixed camera looking along its facing. Shift leaves the
 * view and restores the GUI scale, module buttons toggle their effects, and logging out resets the
 * view.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.block.entities.CameraBlockEntity.Module;
import net.galsatia.sp.level.entity.entities.CameraEntity;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

class ViewTest extends GameTest {
    /**
     * Positions of the two cameras that camera(Module...) places: viewed at (3,1,0) facing west
     * and other at (-3,1,0) facing east.
     */
    private BlockPos viewed;
    private BlockPos other;

    /**
     * Applies each module by right-clicking the viewed camera with that module's item held, then
     * runs one tick. This overload returns a position, unlike camera(BlockPos), which the tests
     * use to get the CameraBlockEntity.
     */
    private BlockPos camera(Module... modules) {
        viewed = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        other = placeCamera(new BlockPos(-3, 1, 0), Direction.EAST);
        for (Module module : modules) {
            hold(module.getItem());
            mc.rightClickBlock(viewed, Direction.WEST);
        }
        mc.tick();
        return viewed;
    }

    /**
     * All presses happen before a single tick, so their combined effect is checked after one
     * update.
     */
    private void pressTimes(int key, int times) {
        for (int i = 0; i < times; i++) mc.pressKey(key);
        mc.tick();
    }

    @Test
    void theClientViewsFromTheCameraWithoutItsModelOrTheXpBar() {
        openTablet(camera(Module.LENS), other);
        assertInstanceOf(CameraEntity.class, mc.m_91288_());
        // While viewing, the client renders no hand, plays blip and loads the grayscale effect.
        assertFalse(mc.f_91063_.renderHand());
        assertTrue(mc.f_91073_.playedSounds.contains(new ResourceLocation("sp", "blip")));
        assertTrue(mc.f_91063_.loadedEffects.contains(new ResourceLocation("sp", "shaders/grayscale.json")));
        mc.renderFrame();
        assertEquals(90, mc.f_91063_.lastFov);
        assertFalse(mc.drawnOverlays.contains(new ResourceLocation("minecraft", "experience_bar")));
        // Only the viewed camera's model is skipped; the other camera's model is still drawn.
        assertFalse(GeoBlockRenderer.drawn.contains(mc.f_91073_.m_7702_(viewed)));
        assertTrue(GeoBlockRenderer.drawn.contains(mc.f_91073_.m_7702_(other)));
    }

    @Test
    void theControllerTurnsAndZoomsWithinLimitsOnlyWhenNotPanning() {
        openTablet(camera());
        CameraBlockEntity camera = camera(viewed);
        pressTimes(68, 3);
        // While the camera is still panning, the yaw is only required to sit on a multiple of 0.5.
        assertEquals(0, camera.accumulatedYRot % 0.5f);
        // Panning is stopped by hand, and a block update with flags 3 is sent so the change is
        // seen.
        camera.panning = false;
        level.m_7260_(viewed, level.m_8055_(viewed), level.m_8055_(viewed), 3);
        float start = camera.accumulatedYRot;
        pressTimes(68, 2);
        // Two presses add 2, one per press.
        assertEquals(start + 2, camera.accumulatedYRot);
        // After 200 more presses, yaw stops at 90, and the client's copy in ClientData matches.
        pressTimes(68, 200);
        assertEquals(90, camera.accumulatedYRot);
        assertEquals(90, ClientData.accumulatedYRot);
        // Pitch has a floor of 0, since five presses of key 87 leave it there, and 70 presses of
        // key 83 stop it at 65.
        pressTimes(87, 5);
        assertEquals(0, camera.accumulatedXRot);
        pressTimes(83, 70);
        assertEquals(65, camera.accumulatedXRot);
        // Three presses of key 61 give zoom 3, and one press of key 45 lowers it to 2.
        pressTimes(61, 3);
        assertEquals(3, camera.zoom);
        pressTimes(45, 1);
        assertEquals(2, camera.zoom);
        // Key 85 locks the camera and records the zoom at that moment, 2, as lockedZoom.
        pressTimes(85, 1);
        assertTrue(camera.locked);
        assertEquals(2, camera.lockedZoom);
    }

    @Test
    void aRemovedControllerIsReplacedByThePlayerWhoTurns() {
        camera();
        // A second server player takes control through accessCamera and is then removed with
        // m_146870_, so the controller is gone.
        ServerPlayer first = new ServerPlayer(level);
        level.m_7967_(first);
        camera(viewed).accessCamera(first);
        first.m_146870_();
        openTablet(viewed);
        CameraBlockEntity camera = camera(viewed);
        camera.panning = false;
        level.m_7260_(viewed, level.m_8055_(viewed), level.m_8055_(viewed), 3);
        float start = camera.accumulatedYRot;
        // Turning after the removal makes the test player the controller, and the turn still
        // applies.
        pressTimes(68, 2);
        assertSame(player, camera.getController());
        assertEquals(start + 2, camera.accumulatedYRot);
    }

    @Test
    void aSavedEntityIdOfAnotherCamerasEntityIsNotTakenOver() {
        openTablet(camera(), other);
        // After a restart the other camera's saved id can name this camera's entity.
        CompoundTag saved = camera(other).saveWithoutMetadata();
        // Writes the id of the entity the client now views, which is the viewed camera's entity,
        // into other's cameraID and loads it back.
        saved.m_128405_("cameraID", mc.m_91288_().m_19879_());
        camera(other).m_142466_(saved);
        // Clicks 100 from the right and 96 from the bottom of the open screen to switch to other.
        // Seven ticks later, the view must sit at other's position.
        mc.click(mc.f_91080_.f_96543_ - 100, mc.f_91080_.f_96544_ - 96);
        mc.tick(7);
        assertSame(camera(other), PlayerData.get(player).currentCamera);
        assertEquals(other, mc.m_91288_().m_20183_());
    }

    @Test
    void aCameraMadeFixedBeforeBeingViewedLooksAlongItsFacing() {
        camera();
        mc.give(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Right-clicking the camera with an empty main hand and Items.f_42398_ in the off hand
        // makes it not moveable before anyone views it.
        mc.give(InteractionHand.OFF_HAND, new ItemStack(Items.f_42398_));
        mc.rightClickBlock(viewed, Direction.WEST);
        openTablet(viewed);
        CameraBlockEntity camera = camera(viewed);
        assertFalse(camera.moveable);
        // A fixed camera's yRot is 90 plus its accumulated yaw, and the client camera entity's
        // f_20885_ must match it.
        assertEquals(90 + camera.accumulatedYRot, camera.yRot);
        assertEquals(camera.yRot, ((CameraEntity) mc.m_91288_()).f_20885_);
    }

    @Test
    void shiftLeavesTheCameraAndRestoresTheGuiScale() {
        // GUI scale starts at 1 in both the option and the window, and viewing is expected to
        // raise the window scale to 2.
        mc.f_91066_.m_231928_().m_231514_(1);
        mc.m_91268_().m_85378_(1);
        openTablet(camera());
        assertEquals(2, mc.m_91268_().m_85449_());
        // Key 340, the shift named in the test, followed by two ticks closes the screen and clears
        // the current camera. The view returns to the local player, and scale 1 is restored in
        // both places.
        mc.pressKey(340);
        mc.tick(2);
        assertNull(mc.f_91080_);
        assertNull(PlayerData.get(player).currentCamera);
        assertInstanceOf(LocalPlayer.class, mc.m_91288_());
        assertEquals(1, mc.f_91066_.m_231928_().m_231551_());
        assertEquals(1, mc.m_91268_().m_85449_());
    }

    @Test
    void moduleButtonsToggleTheirModuleEffectAndSound() {
        openTablet(camera(Module.FLASHLIGHT, Module.REDSTONE));
        mc.renderFrame();
        // A window resize lays the screen out again; the module buttons come back.
        mc.resize();
        mc.renderFrame();
        // The redstone output on the east side is 0 before any module is turned on.
        assertEquals(0, level.getSignal(viewed, Direction.EAST));
        int height = mc.f_91080_.f_96544_;
        // The two module buttons sit 60 pixels in, at 40 and 90 above the bottom, and 16 ticks
        // pass between clicks.
        mc.click(60, height - 40);
        mc.tick(16);
        mc.click(60, height - 90);
        mc.tick();
        assertTrue(Module.FLASHLIGHT.getItem().enabled && Module.REDSTONE.getItem().enabled);
        assertTrue(mc.f_91063_.loadedEffects.contains(new ResourceLocation("sp", "shaders/post/flashlight.json")));
        assertTrue(mc.m_91106_().played.contains(new ResourceLocation("sp", "flashlight")));
        // With both modules on, the flashlight effect loads, its sound plays and the east signal
        // reaches 15.
        assertEquals(15, level.getSignal(viewed, Direction.EAST));

        mc.tick(16);
        mc.click(60, height - 40);
        mc.tick(16);
        mc.click(60, height - 90);
        mc.tick();
        // A second round of clicks turns both modules off, removes the post effect and drops the
        // signal to 0.
        assertFalse(Module.FLASHLIGHT.getItem().enabled || Module.REDSTONE.getItem().enabled);
        assertNull(mc.f_91063_.m_109149_());
        assertEquals(0, level.getSignal(viewed, Direction.EAST));

        mc.tick(16);
        // Key 32 changes exactly one of the two modules, so their enabled flags differ.
        mc.pressKey(32);
        assertTrue(Module.FLASHLIGHT.getItem().enabled ^ Module.REDSTONE.getItem().enabled);
    }

    @Test
    void loggingOutResetsTheViewAndItsEffect() {
        openTablet(camera(Module.LENS));
        LocalPlayer localPlayer = mc.f_91074_;
        // Logging out clears ClientData.currentCamera, returns the view to the same LocalPlayer,
        // shows the hand again and removes the post effect.
        mc.logout();
        assertNull(ClientData.currentCamera);
        assertSame(localPlayer, mc.m_91288_());
        assertTrue(mc.f_91063_.renderHand());
        assertNull(mc.f_91063_.m_109149_());
    }
}
