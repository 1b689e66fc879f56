/*
 * Checks the first start with no settings file. The HUD shows its three default entries, default
 * settings are written to disk, and the two key bindings are named from the lang file.
 */
package com.syrira.displaycraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void loadRegistersTheClientSubscribersAndWritesDefaultSettingsOnFirstStart() throws Exception {
        // GameTest deleted the file and starting the game did not create it, so the first join and
        // render must be what writes it.
        assertFalse(Files.exists(SETTINGS));
        // FPS was never set, so it reads 0 and takes the low colour.
        assertEquals("@5,5 #FF5555 FPS: 0\n@5,17 #FFFFFF CPS: 0 | 0\n@5,29 #55FFFF XYZ: 0 / 0 / 0",
                play("join", "render"));
        Properties settings = settings();
        assertEquals("true", settings.getProperty("showFPS"));
        assertEquals("false", settings.getProperty("showSpeed"));
        assertEquals(String.valueOf(0x55FFFF), settings.getProperty("coordinatesColor"));
        assertEquals("FPS,CPS,XYZ,BIOME,HEALTH,XYZ_BLOCK,ARMOR,HUNGER,ITEM,SPEED", settings.getProperty("order"));
    }

    @Test
    void keyBindingsAreRegisteredInTheirCategoryAndNamedByTheLangFile() {
        assertEquals("Toggle HUD (DisplayCraft): key H\nOpen Config (DisplayCraft): key M", keys);
    }
}
