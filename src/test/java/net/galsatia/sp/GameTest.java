package net.galsatia.sp;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game through the launcher and acts as the player in it.
 */
abstract class GameTest {
    protected Minecraft mc;
    protected ServerLevel level;
    protected ServerPlayer player;

    /**
     * This runs before each test, and one tick lets the level and player settle before the test
     * acts.
     */
    @BeforeEach
    void startGame() {
        mc = Main.start();
        level = mc.getSingleplayerServer().overworld();
        player = mc.getSingleplayerServer().player();
        mc.tick();
    }

    protected void hold(ItemLike item) {
        mc.give(InteractionHand.MAIN_HAND, new ItemStack(item));
    }

    protected void stone(BlockPos pos) {
        // Ticking after placing makes the block present before the next click.
        level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        mc.tick();
    }

    /** Places a camera on the given face of a new stone block and returns the camera's position. */
    protected BlockPos placeCamera(BlockPos support, Direction face) {
        stone(support);
        hold(SPBlocks.CAMERA.get());
        mc.rightClickBlock(support, face);
        mc.tick();
        return support.m_121945_(face);
    }

    /** Links each camera to a tablet in the main hand, then opens it and waits until camera 0 is shown. */
    protected void openTablet(BlockPos... cameras) {
        hold(SPItems.TABLET.get());
        // Using the tablet on each camera links it, and this order fixes the camera numbers.
        for (BlockPos camera : cameras) mc.rightClickBlock(camera, Direction.UP);
        mc.tick();
        mc.rightClickAir();
        // Nine tick-and-render rounds give the screen time to fetch camera info and show camera 0.
        for (int i = 0; i < 9; i++) {
            mc.tick();
            mc.renderFrame();
        }
    }

    protected CameraBlockEntity camera(BlockPos pos) {
        return (CameraBlockEntity) level.m_7702_(pos);
    }

    protected String screenText() {
        // Texts drawn in one frame are joined by newlines, which is why tests match across lines
        // with \n.
        return String.join("\n", mc.renderFrame().texts());
    }
}
