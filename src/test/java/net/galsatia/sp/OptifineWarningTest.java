/*
 * Checks the warning screen shown when the client starts. A plain start shows no screen. Once an
 * empty file exists at an optifine path visible to the context class loader, start shows
 * OptifineWarningScreen. A click below the centre does nothing at first. After 42 ticks and a
 * resize, the same click closes the screen and turns SHOW_WARNING_SCREEN off, and a later start
 * shows no screen.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.galsatia.sp.client.screen.OptifineWarningScreen;
import net.galsatia.sp.config.SPClientConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptifineWarningTest {
    @Test
    void theWarningReplacesTheNextScreenUntilContinueTurnsItOff(@TempDir Path resources) throws Exception {
        Minecraft plain = Main.start();
        assertNull(plain.f_91080_);

        Path marker = resources.resolve("assets/minecraft/optifine/ctm/default/empty.png");
        Files.createDirectories(marker.getParent());
        Files.write(marker, new byte[0]);
        // The new loader asks the previous context loader first, and resources that loader lacks
        // are found under the temporary folder.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{resources.toUri().toURL()}, Thread.currentThread().getContextClassLoader()));
        Minecraft mc = Main.start();
        Screen warning = assertInstanceOf(OptifineWarningScreen.class, mc.f_91080_);
        // The click lands 10 pixels below the screen's centre, and this early click is expected to
        // leave the warning open.
        mc.click(warning.f_96543_ / 2, warning.f_96544_ / 2 + 10);
        assertInstanceOf(OptifineWarningScreen.class, mc.f_91080_);
        mc.tick(42);
        // The resize lays the screen out again before the second click at the same point.
        mc.resize();
        mc.click(warning.f_96543_ / 2, warning.f_96544_ / 2 + 10);
        assertNull(mc.f_91080_);
        assertFalse(SPClientConfig.SHOW_WARNING_SCREEN.get());
        // The marker is still in place, yet no screen appears because the config was turned off.
        assertTrue(Main.start().f_91080_ == null);
    }
}
