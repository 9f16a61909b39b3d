package net.galsatia.sp;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.level.item.SPItems;

import org.junit.jupiter.api.Test;

class ScratchTest extends GameTest {
    @Test
    void scratch() {
        BlockPos a = placeCamera(new BlockPos(3, 1, 0), Direction.WEST);
        BlockPos b = placeCamera(new BlockPos(-3, 1, 0), Direction.EAST);
        hold(SPItems.TABLET.get());
        mc.rightClickBlock(a, Direction.WEST);
        mc.rightClickBlock(b, Direction.EAST);
        mc.rightClickBlock(b, Direction.EAST);
        mc.tick();
        System.out.println("messages " + player.messages + " tag " + player.m_21205_().m_41783_());
        mc.f_91074_.m_6986_(mc.f_91074_.m_21205_(), net.minecraft.world.InteractionHand.MAIN_HAND); System.out.println("direct " + mc.f_91080_);
        mc.rightClickAir();
        System.out.println("screen " + mc.f_91080_ + " sounds " + level.playedSounds + " client " + mc.f_91073_.playedSounds);
        for (int i = 0; i < 10; i++) { mc.tick(); System.out.println(i + ": " + screenText().replace("\n", " | ") + " cam=" + ClientData.currentCamera + " view=" + mc.m_91288_()); }
        System.out.println("fov " + mc.f_91063_.lastFov + " overlays " + mc.drawnOverlays + " effects " + mc.f_91063_.loadedEffects);
    }
}
