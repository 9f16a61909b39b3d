/*
 * Tests crawling and posing: the crawl key toggling the swimming pose on the client and the forced
 * pose on the server, and the PosePacket values that seat, crawl or stand the player. Each action
 * is followed by a tick so the packet is handled before the check.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.networking.C2S.PosePacket;
import net.galsatia.sp.networking.SPMessages;

import org.junit.jupiter.api.Test;

class CrawlTest extends GameTest {
    @Test
    void theCrawlKeyTogglesCrawlingOnBothSidesAfterItsCooldown() {
        mc.pressKey(90);
        mc.tick();
        assertEquals(Pose.SWIMMING, mc.f_91074_.m_20089_());
        assertEquals(Pose.SWIMMING, player.getForcedPose());
        // A second press right after the first changes nothing, so the player still crawls while
        // the toggle cools down.
        mc.pressKey(90);
        mc.tick();
        assertEquals(Pose.SWIMMING, player.m_20089_());
        // After eight more ticks the cooldown has passed, and a press stands the player up and
        // clears the forced pose on the server.
        mc.tick(8);
        mc.pressKey(90);
        mc.tick();
        assertEquals(Pose.STANDING, mc.f_91074_.m_20089_());
        assertNull(player.getForcedPose());
        assertEquals(Pose.STANDING, player.m_20089_());
    }

    @Test
    void thePosePacketSitsCrawlsOrStandsThePlayer() {
        // Value 0 seats the player on an armor stand recorded as ridingArmorStand, 1 dismounts and
        // crawls, and -1 clears the forced pose.
        SPMessages.sendToServer(new PosePacket(0));
        mc.tick();
        ArmorStand seat = assertInstanceOf(ArmorStand.class, player.m_20202_());
        assertSame(seat, PlayerData.get(player).ridingArmorStand);
        assertEquals(Pose.SITTING, player.m_20089_());
        SPMessages.sendToServer(new PosePacket(1));
        mc.tick();
        assertNull(player.m_20202_());
        assertEquals(Pose.SWIMMING, player.m_20089_());
        SPMessages.sendToServer(new PosePacket(-1));
        mc.tick();
        assertNull(player.getForcedPose());
        assertEquals(Pose.STANDING, player.m_20089_());
    }
}
