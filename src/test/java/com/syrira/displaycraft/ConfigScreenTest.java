/*
 * Drives the settings screen as a player would: it renders a frame, finds a button by its label,
 * clicks it, and reads the next frame. Each test then checks three things: the page text, the
 * saved properties file, and the HUD drawn after the screen closes. Before each test the game is
 * reset to default settings with the screen open. The game object is static and shared, so a
 * screen left open by the previous test is closed first.
 */
package com.syrira.displaycraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest extends GameTest {
    /**
     * One scroll notch down (delta -1) at 213,100, a point over the page. It is repeated to bring
     * lower rows into view.
     */
    private static final String SCROLL_DOWN = "scroll -1 213 100";

    @BeforeEach
    void openTheSettingsScreenWithDefaults() throws Exception {
        loadSettings("");
        // ESCAPE closes any screen a previous test left open. M only queues a press, and the tick
        // is what makes the settings screen appear.
        play("key ESCAPE", "join", "fps 60", "key M", "tick");
    }

    @Test
    void counterManagerTogglesAreSavedAndFollowedByTheHud() throws Exception {
        assertTrue(press("Counter Manager").contains("@213,146 #FFFFFF Health: OFF"));
        assertTrue(press("Health: OFF").contains("Health: ON"));
        assertTrue(press("FPS: ON").contains("FPS: OFF"));
        assertEquals("true", settings().getProperty("showHealth"));
        // With Health on and FPS off, each entry moves up one 12 px slot: CPS at 5, XYZ at 17,
        // Health at 29.
        assertEquals("""
                @5,5 #FFFFFF CPS: 0 | 0
                @5,17 #55FFFF XYZ: 0 / 0 / 0
                @5,29 #FF5555 Health: 20.0 | 20.0""", play("key ESCAPE", "render"));
    }

    @Test
    void appearanceCyclesColoursAndSetsTheFpsProperties() throws Exception {
        press("Appearance");
        assertTrue(press("CPS Color").contains("CPS: White"));
        assertTrue(press("CPS: White").contains("CPS: Green"));
        play("key ESCAPE", "key M", "tick");
        press("Appearance");
        press("FPS Properties");
        press("Medium FPS color: Yellow");
        press("Good FPS threshold: 60");
        // Each threshold press adds 10: good goes from 60 to 70 and medium from 30 to 40.
        String page = press("Medium FPS threshold: 30");
        assertTrue(page.contains("Good FPS threshold: 70") && page.contains("Medium FPS threshold: 40"), page);
        // 65 lies between the new thresholds 40 and 70, so FPS takes the medium colour, moved off
        // yellow by the press and now #FF5555. CPS shows the green chosen earlier.
        assertTrue(play("fps 65", "render").startsWith("@5,5 #FF5555 FPS: 65\n@5,17 #55FF55 CPS: 0 | 0"));
        page = press("Reset FPS Properties");
        assertTrue(page.contains("Medium FPS color: Yellow") && page.contains("Good FPS threshold: 60"), page);
    }

    @Test
    void thresholdsWrapAndAColourOutsideThePaletteRestartsAtWhite() throws Exception {
        DisplayCraftConfig.goodFpsThreshold = 240;
        DisplayCraftConfig.mediumFpsThreshold = 230;
        DisplayCraftConfig.fpsLowColor = 0xAAAAAA;
        DisplayCraftConfig.cpsColor = 0x123456;
        press("Appearance");
        press("FPS Properties");
        press("Good FPS threshold: 240");
        press("Medium FPS threshold: 230");
        String page = press("Low FPS color: Gray");
        // Thresholds wrap past the top: 240 becomes 30 and 230 becomes 20. Gray is the last low
        // colour, so the next press gives White.
        assertTrue(page.contains("Good FPS threshold: 30") && page.contains("Medium FPS threshold: 20")
                && page.contains("Low FPS color: White"), page);
        play("key ESCAPE", "key M", "tick");
        press("Appearance");
        assertTrue(press("CPS Color").contains("CPS: Custom"));
        // A colour outside the palette, here 0x123456, is labelled Custom, and the next press
        // restarts the cycle at White.
        assertTrue(press("CPS: Custom").contains("CPS: White"));
    }

    @Test
    void reorderSwapsNeighboursIgnoresTheEndsAndTheHudFollows() throws Exception {
        press("HUD Layout");
        press("Reorder HUD Counters");
        // The arrows flank each row's label: up 88 px to its left, down 88 px to its right.
        assertTrue(press("CPS", -88).contains("@213,50 #FFFFFF CPS\n@301,50 #FFFFFF \u2193\n@125,74 #FFFFFF \u2191\n@213,74 #FFFFFF FPS"));
        // CPS is already first, so pressing up again changes nothing.
        press("CPS", -88);
        play(SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN);
        // After scrolling down, SPEED is the last row, so down does nothing. The up press that
        // follows swaps it with ITEM.
        press("SPEED", 88);
        play(SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN);
        press("SPEED", -88);
        assertEquals("CPS,FPS,XYZ,BIOME,HEALTH,XYZ_BLOCK,ARMOR,HUNGER,SPEED,ITEM", settings().getProperty("order"));
        assertTrue(play("key ESCAPE", "render").startsWith("@5,5 #FFFFFF CPS: 0 | 0\n@5,17 #55FF55 FPS: 60"));
    }

    @Test
    void confirmResetRestoresEveryDefaultAndCancelGoesBack() throws Exception {
        Properties defaults = settings();
        DisplayCraftConfig.showHealth = true;
        DisplayCraftConfig.cpsColor = 0xFF55FF;
        DisplayCraftConfig.goodFpsThreshold = 100;
        DisplayCraftConfig.move("SPEED", -1);
        press("Reset Settings");
        // Reset asks for confirmation before changing anything, and Cancel goes back to the Reset
        // Settings page.
        assertTrue(press("Reset All Settings").contains("@213,30 #FF5555 Reset all DisplayCraft settings?"));
        assertTrue(press("Cancel").contains("@213,18 #FFFFFF Reset Settings"));
        press("Reset All Settings");
        assertTrue(press("Confirm Reset").contains("@213,18 #FFFFFF DisplayCraft Settings"));
        // Every property, order included, matches the file saved before the four changes.
        assertEquals(defaults, settings());
    }

    @Test
    void longPagesScrollClampedAndHiddenButtonsCannotBePressed() throws Exception {
        assertFalse(press("Counter Manager").contains("Speed: OFF"));
        String page = play(SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, SCROLL_DOWN, "render");
        // The page ends at 316 and the view at 210, so it scrolls 106 px at most.
        assertTrue(page.contains("@213,160 #FFFFFF Speed: OFF") && !page.contains("FPS: ON"), page);
        // FPS: ON, drawn at y 50, now sits at 50 - 106 = -56, above the view. A click there must
        // not press the hidden button, so FPS is still ON after scrolling back.
        play("click left 213 -55");
        assertTrue(play("scroll 1 213 100", "scroll 1 213 100", "scroll 1 213 100", "scroll 1 213 100", "scroll 1 213 100",
                "render").contains("@213,50 #FFFFFF FPS: ON"));
    }

    @Test
    void doneOrEscapeClosesTheScreenSaving() throws Exception {
        DisplayCraftConfig.speedColor = 0xFF55FF;
        // Escape closes the screen and saves, so a value set directly on the config reaches the
        // file.
        assertTrue(play("key ESCAPE", "render").startsWith("@5,5"));
        assertEquals(String.valueOf(0xFF55FF), settings().getProperty("speedColor"));
        play("key M", "tick");
        DisplayCraftConfig.speedColor = 0xFFAA00;
        // Done closes the screen just as escape does, so the frame holds no settings page.
        assertFalse(press("Done").contains("Settings"));
        assertEquals(String.valueOf(0xFFAA00), settings().getProperty("speedColor"));
    }
}
