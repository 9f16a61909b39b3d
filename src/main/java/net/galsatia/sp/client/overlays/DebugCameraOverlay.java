/*
 * Client HUD overlay for camera debugging. It draws only when the option flag it checks is set,
 * the held stack is a tablet and the crosshair rests on a camera block. In that case it prints
 * three lines beside the screen centre: the camera's block coordinates, its index among the
 * tablet's cameras and its custom name.
 */
package net.galsatia.sp.client.overlays;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;

public class DebugCameraOverlay {
    public static final IGuiOverlay DEBUG = ((gui, guiGraphics, partialTicks, screenWidth, screenHeight) -> {
        // Returns before doing any work, drawing nothing, unless this option flag is set.
        if(!Minecraft.m_91087_().f_91066_.f_92063_) return;

        Player player = ClientData.getPlayer();
        ItemStack stack = player.m_21205_();

        if(stack.m_150930_(SPItems.TABLET.get())) {
            // Only a block hit yields a position; any other hit result leaves looking null, so
            // nothing is drawn.
            BlockPos looking = Minecraft.m_91087_().f_91077_ instanceof BlockHitResult ? ((BlockHitResult) Minecraft.m_91087_().f_91077_).m_82425_() : null;

            if(looking != null) {
                BlockEntity blockEntity = player.m_9236_().m_7702_(looking);

                if(blockEntity instanceof CameraBlockEntity) {
                    // The camera list is rebuilt from the held tablet stack on every frame this
                    // overlay runs.
                    List<CameraBlockEntity> cameras = Tablet.getCameras(player.m_9236_(), ClientData.getPlayer().m_21205_());
                    BlockPos worldPos = blockEntity.m_58899_();
                    // If the aimed camera is not in the tablet's list, indexOf gives -1, so the
                    // second line reads "-1 / 2" when three cameras are linked.
                    int id = cameras.indexOf(blockEntity);
                    int cameraCount = cameras.size();
                    String customName = ((CameraBlockEntity) blockEntity).customName != null ? ((CameraBlockEntity) blockEntity).customName.getString(): "No Name";

                    // Lines start 5 px right of and below the screen centre and are spaced 10 px
                    // apart.
                    guiGraphics.drawString(gui.m_93082_(), "%d %d %d".formatted(worldPos.m_123341_(), worldPos.m_123342_(), worldPos.m_123343_()), (screenWidth/2f)+5, (screenHeight/2f)+5, 16777215, false);
                    // The upper bound shown is cameraCount-1, so with 3 cameras the labels run
                    // from 0 / 2 to 2 / 2.
                    guiGraphics.drawString(gui.m_93082_(), "%d / %d".formatted(id, cameraCount-1), (screenWidth/2f)+5, (screenHeight/2f)+15, 16777215, false);
                    guiGraphics.drawString(gui.m_93082_(), "%s".formatted(customName), (screenWidth/2f)+5, (screenHeight/2f)+25, 16777215, false);
                }
            }
        }
    });
}
