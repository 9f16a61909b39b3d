/*
 * Starts the client once, has Main print what was registered into an in-memory buffer, and checks
 * each register's line as an exact substring. Entry order, spacing and brackets must therefore
 * match. The full printout serves as the failure message of every assertion.
 */
package net.galsatia.sp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theLauncherLoadsTheModAndEveryRegisterFills() {
        Main.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.printRegistered(new PrintStream(out));
        String printed = out.toString();
        assertTrue(printed.contains("Blocks: [sp:camera, sp:monitor]"), printed);
        // The seven plain items come first, followed by the camera and monitor block items.
        assertTrue(printed.contains("Items: [sp:tablet, sp:mapper, sp:flashlight_module, sp:nightvision_module, sp:redstone_module, sp:motion_module, sp:lens_module, sp:camera, sp:monitor]"), printed);
        assertTrue(printed.contains("Block entity types: [sp:camera, sp:monitor]"), printed);
        assertTrue(printed.contains("Entity types: [sp:camera]"), printed);
        assertTrue(printed.contains("Sound events: [sp:blip, sp:tablet_use, sp:night_vision, sp:flashlight]"), printed);
        assertTrue(printed.contains("Creative tabs: [sp:block_tab]"), printed);
        // The network channel must report exactly 12 packets, so adding or removing a packet type
        // changes this line.
        assertTrue(printed.contains("Channel sp:messages: 12 packets"), printed);
        assertTrue(printed.contains("Key mappings: [key.sp.lock, key.sp.crawling, key.sp.zoom_in, key.sp.zoom_out]"), printed);
        assertTrue(printed.contains("Configs: [CLIENT sp-client.toml]"), printed);
        assertTrue(printed.contains("Event subscribers: [ClientForgeEvents, ClientHandler, CommonForgeEvents, Registry, DataGenerators]"), printed);
    }
}
