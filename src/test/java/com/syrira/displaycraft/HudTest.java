/*
 * Checks the HUD drawn in a world: one 12 px slot per shown entry, in the configured order and
 * colours. It also covers the H toggle, the click and speed counters, and M opening the settings
 * screen. Each test reads the frames returned by render.
 */
package com.syrira.displaycraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HudTest extends GameTest {
    /**
     * Runs after GameTest.startGame, which deletes the settings file. It writes a file that turns
     * on six entries that StartTest shows off by default.
     */
    @BeforeAll
    static void turnEveryEntryOn() throws Exception {
        Files.writeString(SETTINGS, "showHealth=true\nshowBlockCoordinates=true\nshowArmorDurability=true\n"
                + "showHunger=true\nshowItemDurability=true\nshowSpeed=true\n");
    }

    @Test
    void hTogglesTheHudAndAnEvenNumberOfPressesInOneTickLeavesIt() throws Exception {
        play("join");
        assertEquals("", play("key H", "tick", "render"));
        // Two presses queued before a single tick leave the HUD as it was, hidden after the first
        // test line.
        assertEquals("", play("key H", "key H", "tick", "render"));
        assertTrue(play("key H", "tick", "render").contains("FPS: "));
    }

    @Test
    void hudDrawsEnabledEntriesInOrderAndColourEveryTwelvePixels() throws Exception {
        // Slots step 12 px from y 5. FPS 45 lies between 30 and 60, so it is yellow. XYZ shows
        // 10.5 as 10 and -3.2 as -4. Armor 10/100 and Item 5/250 show what is left of the maximum
        // (90 and 245), and the 0/0 slot adds nothing. Speed is 0 because the position was set
        // before both ticks.
        assertEquals("""
                @5,5 #FFFF55 FPS: 45
                @5,17 #FFFFFF CPS: 0 | 0
                @5,29 #55FFFF XYZ: 10 / 64 / -4
                @5,41 #FFFF55 Biome: minecraft:plains
                @5,53 #FF5555 Health: 17.5 | 20.0
                @5,65 #55FFFF XYZ Block: 1 2 3
                @5,77 #AAAAAA Armor: 90 | 100
                @5,89 #FFAA00 Hunger: 18 | 20
                @5,101 #55FF55 Item: 245 | 250
                @5,113 #FFFFFF Speed: 0.00 blocks/s""",
                play("join", "pos 10.5 64 -3.2", "fps 45", "health 17.5 20", "food 18", "biome minecraft:plains",
                        "target 1 2 3", "armor 10/100 - - 0/0", "hand 5/250", "tick 2", "render"));
    }

    @Test
    void entriesWithNothingToShowTakeNoSlotAndNothingIsDrawnOutsideAWorld() throws Exception {
        // Biome, target block, armour and item take no slot here: no biome set, a missed target,
        // only a 0/0 armour piece, and a 0/0 hand. FPS 29 is below 30, so it is red.
        assertEquals("""
                @5,5 #FF5555 FPS: 29
                @5,17 #FFFFFF CPS: 0 | 0
                @5,29 #55FFFF XYZ: 0 / 0 / 0
                @5,41 #FF5555 Health: 20.0 | 20.0
                @5,53 #FFAA00 Hunger: 20 | 20
                @5,65 #FFFFFF Speed: 0.00 blocks/s""",
                play("join", "fps 29", "target miss", "armor - 0/0 - -", "hand 0/0", "render"));
        // Outside a world nothing is drawn at all.
        assertEquals("", play("leave", "render"));
    }

    @Test
    void fpsColourIsChosenByInclusiveThresholds() throws Exception {
        assertTrue(play("join", "fps 60", "render").startsWith("@5,5 #55FF55 FPS: 60"));
        assertTrue(play("fps 59", "render").startsWith("@5,5 #FFFF55 FPS: 59"));
        // Both bounds count as inclusive: 60 is good, while 59 and 30 are medium.
        assertTrue(play("fps 30", "render").startsWith("@5,5 #FFFF55 FPS: 30"));
    }

    @Test
    void cpsCountsPressesInTheLastSecondButNotOnAScreenOrOutsideAWorld() throws Exception {
        assertTrue(play("join", "click left", "click right", "click right", "render").contains("CPS: 1 | 2"));
        // The click made while the screen is open and the click made outside a world do not change
        // the 1 | 2 count.
        play("key M", "tick", "click left 0 0", "key ESCAPE", "leave", "click left", "join");
        assertTrue(play("render").contains("CPS: 1 | 2"));
        // After a full second, the earlier clicks drop out of the count.
        Thread.sleep(1000);
        assertTrue(play("render").contains("CPS: 0 | 0"));
    }

    @Test
    void speedIsHorizontalBlocksPerSecondBetweenTicksAndResetsOnLeaving() throws Exception {
        // One block of horizontal movement in one tick of at least 50 ms gives at most 20 blocks
        // per second.
        Matcher speed = Pattern.compile("Speed: (\\d+\\.\\d\\d) blocks/s").matcher(play("join", "tick", "pos 1 64 0", "tick", "render"));
        assertTrue(speed.find());
        // One block in one tick of at least 50 ms.
        double blocksPerSecond = Double.parseDouble(speed.group(1));
        assertTrue(blocksPerSecond > 2 && blocksPerSecond <= 20.01, speed.group());
        // A purely vertical move reads 0.00.
        assertTrue(play("pos 1 90 0", "tick", "render").contains("Speed: 0.00"));
        // After leaving and joining, the jump to x 30 does not count as movement.
        assertTrue(play("leave", "tick", "join", "pos 30 64 0", "tick", "render").contains("Speed: 0.00"));
    }

    @Test
    void mOpensTheSettingsScreen() throws Exception {
        assertTrue(play("join", "key M", "tick", "render").contains("@213,18 #FFFFFF DisplayCraft Settings"));
        assertTrue(play("key ESCAPE", "render").startsWith("@5,5"));
    }
}
