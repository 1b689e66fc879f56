/*
 * Checks the config's order and file handling without the screen. Moves swap neighbours and save,
 * and ends or unknown ids are ignored. Loading fills in missing ids but resets a repeated or
 * unknown list to the default order. Bad numbers fall back to defaults, and the repaired values
 * are written back to the file.
 */
package com.syrira.displaycraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTest {
    /**
     * The order written on a first start, which StartTest also expects.
     */
    private static final String DEFAULT_ORDER = "FPS,CPS,XYZ,BIOME,HEALTH,XYZ_BLOCK,ARMOR,HUNGER,ITEM,SPEED";

    @Test
    void moveSwapsNeighboursAndSavesButIgnoresTheEndsAndUnknownIds() throws Exception {
        loadSettings("");
        DisplayCraftConfig.move("SPEED", -1);
        assertEquals("FPS,CPS,XYZ,BIOME,HEALTH,XYZ_BLOCK,ARMOR,HUNGER,SPEED,ITEM", settings().getProperty("order"));
        // FPS is first and ITEM last, so moving either past its end does nothing, and JUMP is no
        // counter at all.
        DisplayCraftConfig.move("FPS", -1);
        DisplayCraftConfig.move("ITEM", 1);
        DisplayCraftConfig.move("JUMP", 1);
        assertEquals("FPS,CPS,XYZ,BIOME,HEALTH,XYZ_BLOCK,ARMOR,HUNGER,SPEED,ITEM", String.join(",", DisplayCraftConfig.order));
    }

    @Test
    void loadAppendsMissingIdsAndGivesTheDefaultOrderForUnknownOrRepeatedOnes() throws Exception {
        // The two listed ids keep their place, and the remaining eight follow in default order.
        loadSettings("order=SPEED,FPS");
        assertEquals("SPEED,FPS,CPS,XYZ,BIOME,HEALTH,XYZ_BLOCK,ARMOR,HUNGER,ITEM", String.join(",", DisplayCraftConfig.order));
        loadSettings("order=SPEED,SPEED");
        assertEquals(DEFAULT_ORDER, String.join(",", DisplayCraftConfig.order));
        loadSettings("order=SPEED,JUMP");
        assertEquals(DEFAULT_ORDER, String.join(",", DisplayCraftConfig.order));
    }

    @Test
    void loadFallsBackOnBadNumbersAndWritesTheFileBack() throws Exception {
        // "fast" cannot be parsed and "0xFF0000" is not a plain decimal, so both keep their
        // defaults. The other two values load as written.
        loadSettings("goodFpsThreshold=fast\nfpsGoodColor=0xFF0000\nmediumFpsThreshold=45\nshowSpeed=true\n");
        assertEquals(60, DisplayCraftConfig.goodFpsThreshold);
        assertEquals(0x55FF55, DisplayCraftConfig.fpsGoodColor);
        assertEquals(45, DisplayCraftConfig.mediumFpsThreshold);
        assertTrue(DisplayCraftConfig.showSpeed);
        assertEquals("60", settings().getProperty("goodFpsThreshold"));
        assertEquals(DEFAULT_ORDER, settings().getProperty("order"));
    }
}
