/*
 * Holds HUD settings in public static fields and keeps them in sync with a properties file in the
 * config directory. The static initializer runs load when the class is first used. load writes
 * defaults if the file is absent; otherwise it reads each key, repairs the display order and
 * writes the result back. move and save persist changes immediately, and nextColor with colorName
 * offer a fixed eight-color cycle. DisplayCraft reads these fields on each tick and frame, so
 * edits take effect without a refresh call.
 */
package com.syrira.displaycraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

public class DisplayCraftConfig {
    /**
     * Resolved once, when the class initializes.
     */
    private static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("displaycraft-client.properties");

    /**
     * These initial values match the fallbacks passed in load.
     */
    public static boolean showFPS = true;
    public static boolean showCPS = true;
    public static boolean showCoordinates = true;
    public static boolean showBiome = true;
    public static boolean showHealth = false;
    public static boolean showBlockCoordinates = false;
    public static boolean showArmorDurability = false;
    public static boolean showHunger = false;
    public static boolean showItemDurability = false;
    public static boolean showSpeed = false;

    /**
     * Compared with >=, good first, so if mediumFpsThreshold exceeds goodFpsThreshold the medium
     * color never shows.
     */
    public static int goodFpsThreshold = 60;
    public static int mediumFpsThreshold = 30;
    /**
     * Colors are 0xRRGGBB ints with no alpha byte and are stored in decimal, so 0x55FF55 is
     * written as 5635925.
     */
    public static int fpsGoodColor = 0x55FF55;
    public static int fpsMediumColor = 0xFFFF55;
    public static int fpsLowColor = 0xFF5555;
    public static int cpsColor = 0xFFFFFF;
    public static int coordinatesColor = 0x55FFFF;
    public static int biomeColor = 0xFFFF55;
    public static int healthColor = 0xFF5555;
    public static int blockCoordinatesColor = 0x55FFFF;
    public static int armorDurabilityColor = 0xAAAAAA;
    public static int hungerColor = 0xFFAA00;
    public static int itemDurabilityColor = 0x55FF55;
    public static int speedColor = 0xFFFFFF;
    /**
     * The render order read by onRenderGui. load replaces it and move swaps entries in place.
     */
    public static String[] order = {"FPS", "CPS", "XYZ", "BIOME", "HEALTH", "XYZ_BLOCK", "ARMOR", "HUNGER", "ITEM", "SPEED"};

    /**
     * The cycle walked by nextColor; colorName names exactly these eight values.
     */
    private static final int[] COLORS = {
            0xFFFFFF, 0x55FF55, 0xFFFF55, 0xFF5555, 0x55FFFF, 0xFF55FF, 0xFFAA00, 0xAAAAAA
    };

    static {
        // Loading here means the fields hold file values before DisplayCraft first reads them.
        load();
    }

    /**
     * Returns the palette entry after current, wrapping so 0xAAAAAA goes to 0xFFFFFF. Any value
     * outside the palette restarts at white.
     */
    public static int nextColor(int current) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == current) return COLORS[(i + 1) % COLORS.length];
        }
        return COLORS[0];
    }

    /**
     * Values from the file that are outside the palette report "Custom".
     */
    public static String colorName(int c) {
        return switch (c) {
            case 0xFFFFFF -> "White";
            case 0x55FF55 -> "Green";
            case 0xFFFF55 -> "Yellow";
            case 0xFF5555 -> "Red";
            case 0x55FFFF -> "Cyan";
            case 0xFF55FF -> "Magenta";
            case 0xFFAA00 -> "Orange";
            case 0xAAAAAA -> "Gray";
            default -> "Custom";
        };
    }

    /**
     * Swaps id with the entry delta places away. With FPS,CPS,XYZ, move("CPS", -1) gives
     * CPS,FPS,XYZ. An unknown id or an out-of-range target returns without saving.
     */
    public static void move(String id, int delta) {
        int i = Arrays.asList(order).indexOf(id);
        int j = i + delta;
        if (i < 0 || j < 0 || j >= order.length) return;
        String tmp = order[i];
        order[i] = order[j];
        order[j] = tmp;
        save();
    }

    public static void load() {
        Properties props = new Properties();
        // On first run, save writes the current field values, which are still the initial
        // defaults.
        if (!Files.exists(CONFIG_FILE)) {
            save();
            return;
        }
        try (InputStream in = Files.newInputStream(CONFIG_FILE)) {
            props.load(in);
            // parseBoolean returns false for anything but "true" in any case, so a malformed value
            // disables a line rather than using the default.
            showFPS = Boolean.parseBoolean(props.getProperty("showFPS", "true"));
            showCPS = Boolean.parseBoolean(props.getProperty("showCPS", "true"));
            showCoordinates = Boolean.parseBoolean(props.getProperty("showCoordinates", "true"));
            showBiome = Boolean.parseBoolean(props.getProperty("showBiome", "true"));
            showHealth = Boolean.parseBoolean(props.getProperty("showHealth", "false"));
            showBlockCoordinates = Boolean.parseBoolean(props.getProperty("showBlockCoordinates", "false"));
            showArmorDurability = Boolean.parseBoolean(props.getProperty("showArmorDurability", "false"));
            showHunger = Boolean.parseBoolean(props.getProperty("showHunger", "false"));
            showItemDurability = Boolean.parseBoolean(props.getProperty("showItemDurability", "false"));
            showSpeed = Boolean.parseBoolean(props.getProperty("showSpeed", "false"));
            // parseInt falls back per key, so one bad number does not reset the others.
            goodFpsThreshold = parseInt(props, "goodFpsThreshold", 60);
            mediumFpsThreshold = parseInt(props, "mediumFpsThreshold", 30);
            fpsGoodColor = parseInt(props, "fpsGoodColor", 0x55FF55);
            fpsMediumColor = parseInt(props, "fpsMediumColor", 0xFFFF55);
            fpsLowColor = parseInt(props, "fpsLowColor", 0xFF5555);
            cpsColor = parseInt(props, "cpsColor", 0xFFFFFF);
            coordinatesColor = parseInt(props, "coordinatesColor", 0x55FFFF);
            biomeColor = parseInt(props, "biomeColor", 0xFFFF55);
            healthColor = parseInt(props, "healthColor", 0xFF5555);
            blockCoordinatesColor = parseInt(props, "blockCoordinatesColor", 0x55FFFF);
            armorDurabilityColor = parseInt(props, "armorDurabilityColor", 0xAAAAAA);
            hungerColor = parseInt(props, "hungerColor", 0xFFAA00);
            itemDurabilityColor = parseInt(props, "itemDurabilityColor", 0x55FF55);
            speedColor = parseInt(props, "speedColor", 0xFFFFFF);

            String[] defaultOrder = {"FPS", "CPS", "XYZ", "BIOME", "HEALTH", "XYZ_BLOCK", "ARMOR", "HUNGER", "ITEM", "SPEED"};
            // A missing key yields only four ids; the loop below appends the rest. Text is not
            // trimmed, so "FPS, CPS" fails the check.
            String[] inputOrder = props.getProperty("order", "FPS,CPS,XYZ,BIOME").split(",");
            // Valid means no duplicates and every id known; otherwise the whole stored order is
            // discarded.
            boolean valid = inputOrder.length > 0
                    && Arrays.stream(inputOrder).distinct().count() == inputOrder.length
                    && Arrays.stream(inputOrder).allMatch(Arrays.asList(defaultOrder)::contains);
            if (valid) {
                // copyOf pads with nulls to ten slots, which the loop fills with missing ids in
                // default order. "SPEED,FPS" becomes SPEED, FPS, CPS, XYZ, BIOME, HEALTH,
                // XYZ_BLOCK, ARMOR, HUNGER, ITEM.
                order = Arrays.copyOf(inputOrder, defaultOrder.length);
                int k = inputOrder.length;
                for (String id : defaultOrder) {
                    if (!Arrays.asList(inputOrder).contains(id)) order[k++] = id;
                }
            } else {
                order = defaultOrder.clone();
            }
            // Rewriting the file stores the repaired order and adds any keys that were missing.
            save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int parseInt(Properties props, String key, int defaultValue) {
        try {
            // Decimal only, so hex text such as 0x55FF55 throws and yields the default.
            return Integer.parseInt(props.getProperty(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Rebuilds every key from the fields and overwrites the whole file.
     */
    public static void save() {
        Properties props = new Properties();
        props.setProperty("showFPS", String.valueOf(showFPS));
        props.setProperty("showCPS", String.valueOf(showCPS));
        props.setProperty("showCoordinates", String.valueOf(showCoordinates));
        props.setProperty("showBiome", String.valueOf(showBiome));
        props.setProperty("showHealth", String.valueOf(showHealth));
        props.setProperty("showBlockCoordinates", String.valueOf(showBlockCoordinates));
        props.setProperty("showArmorDurability", String.valueOf(showArmorDurability));
        props.setProperty("showHunger", String.valueOf(showHunger));
        props.setProperty("showItemDurability", String.valueOf(showItemDurability));
        props.setProperty("showSpeed", String.valueOf(showSpeed));
        props.setProperty("goodFpsThreshold", String.valueOf(goodFpsThreshold));
        props.setProperty("mediumFpsThreshold", String.valueOf(mediumFpsThreshold));
        props.setProperty("fpsGoodColor", String.valueOf(fpsGoodColor));
        props.setProperty("fpsMediumColor", String.valueOf(fpsMediumColor));
        props.setProperty("fpsLowColor", String.valueOf(fpsLowColor));
        props.setProperty("cpsColor", String.valueOf(cpsColor));
        props.setProperty("coordinatesColor", String.valueOf(coordinatesColor));
        props.setProperty("biomeColor", String.valueOf(biomeColor));
        props.setProperty("healthColor", String.valueOf(healthColor));
        props.setProperty("blockCoordinatesColor", String.valueOf(blockCoordinatesColor));
        props.setProperty("armorDurabilityColor", String.valueOf(armorDurabilityColor));
        props.setProperty("hungerColor", String.valueOf(hungerColor));
        props.setProperty("itemDurabilityColor", String.valueOf(itemDurabilityColor));
        props.setProperty("speedColor", String.valueOf(speedColor));
        // Comma-joined, matching the split in load.
        props.setProperty("order", String.join(",", order));

        try {
            // Creates the config directory if it does not exist yet, before opening the file.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (OutputStream out = Files.newOutputStream(CONFIG_FILE)) {
                props.store(out, "DisplayCraft Client Settings");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
