package com.syrira.displaycraft;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.syrira.displaycraft.example.ExampleClient;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the game once for each test class (Surefire gives each its own JVM) with no settings file, and plays
 * it through the example's commands, as a player would.
 */
abstract class GameTest {
    /**
     * A relative path, so the file lands under the test run's working directory.
     */
    static final Path SETTINGS = Path.of("config", "displaycraft-client.properties");
    static String keys;

    @BeforeAll
    static void startGame() throws Exception {
        Files.createDirectories(SETTINGS.getParent());
        // Each class starts with no settings file. Start runs once per class because each call
        // adds its subscribers again.
        Files.deleteIfExists(SETTINGS);
        keys = ExampleClient.start();
    }

    static String play(String... commands) throws Exception {
        StringJoiner out = new StringJoiner("\n");
        for (String command : commands) {
            String printed = ExampleClient.command(command);
            if (!printed.isEmpty()) out.add(printed);
        }
        return out.toString();
    }

    /**
     * Clicks the button drawn with that label, dx from its centre, and returns the next frame. Buttons are drawn
     * after a title of the same text, so the last string that matches is taken.
     */
    static String press(String label, int dx) throws Exception {
        // MULTILINE lets ^ and $ match each line of the frame. The label is quoted so its
        // characters match literally.
        Matcher at = Pattern.compile("^@(\\d+),(\\d+) #\\w+ " + Pattern.quote(label) + "$", Pattern.MULTILINE).matcher(play("render"));
        String click = null;
        while (at.find()) click = "click left " + (Integer.parseInt(at.group(1)) + dx) + " " + at.group(2);
        assertNotNull(click, "no button " + label);
        return play(click, "render");
    }

    static String press(String label) throws Exception {
        return press(label, 0);
    }

    /** Loads settings from a file of that text, as the mod does at start. */
    static void loadSettings(String text) throws Exception {
        Files.writeString(SETTINGS, text);
        DisplayCraftConfig.load();
    }

    static Properties settings() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = Files.newInputStream(SETTINGS)) {
            settings.load(in);
        }
        return settings;
    }
}
