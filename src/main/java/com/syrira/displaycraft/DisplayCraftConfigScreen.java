/*
 * Builds a multi-page settings menu over the static fields of DisplayCraftConfig, where
 * rebuildPage turns the current Page value into a column of buttons. Button handlers change
 * DisplayCraftConfig and then call goTo or refresh; both rebuild the whole button set, so labels
 * are regenerated from current values. Each built button is stored with its unscrolled y in the
 * parallel pageButtons and originalY lists. The scroll handler shifts the buttons by scrollOffset,
 * and updateButtonPositions hides and disables rows outside the band from TOP to the bottom
 * margin. Config is saved at the end of every rebuild and again in m_7379_.
 */
package com.syrira.displaycraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class DisplayCraftConfigScreen extends Screen {

    private final Screen parent;
    /**
     * Selected by the switch in rebuildPage and by the title switch in m_88315_; CPS through SPEED
     * have no title case of their own and share "Counter Appearance" through its default branch.
     */
    private enum Page{
        MAIN,
        COUNTERS,
        APPEARANCE,
        LAYOUT,
        RESET,
        RESET_CONFIRM,
        FPS,
        CPS,
        XYZ,
        BIOME,
        HEALTH,
        XYZ_BLOCK,
        ARMOR,
        HUNGER,
        ITEM,
        SPEED,
        QUEUE
    }

    /**
     * Together with BooleanSetter, lets addToggle read and flip any static boolean in
     * DisplayCraftConfig through a pair of lambdas.
     */
    private interface BooleanGetter {
        boolean get();
    }

    private interface BooleanSetter {
        void set(boolean value);
    }

    /**
     * Changed only by goTo and resetSettings; as a field it keeps its value when m_7856_ calls
     * rebuildPage again.
     */
    private Page page = Page.MAIN;
    /**
     * Index i here and index i in originalY describe the same button, in creation order; both
     * lists are cleared together in rebuildPage and appended together in addButton.
     */
    private final List<Button> pageButtons = new ArrayList<>();
    private final List<Integer> originalY = new ArrayList<>();
    /**
     * The y just past the last row, which bounds scrolling. For MAIN it is 44 + 26 + 26 + 26 + 36
     * + 26 = 184.
     */
    private int contentHeight;
    /**
     * Pixels subtracted from every originalY entry; m_6050_ keeps it between 0 and maxScroll, and
     * each rebuild resets it to 0.
     */
    private int scrollOffset;
    /**
     * Top of the scrollable band and also the first row's y, which leaves the title at y 18 and
     * the reset warning at y 30 above the buttons.
     */
    private static final int TOP = 44;
    private static final int BOTTOM_MARGIN = 30;
    private static final int BUTTON_HEIGHT = 20;

    /**
     * With a null parent, m_7379_ later passes null to m_91152_.
     */
    public DisplayCraftConfigScreen() {
        this(null);
    }

    public DisplayCraftConfigScreen(Screen parent) {
        super(Component.m_237113_("DisplayCraft Settings"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        rebuildPage();
    }

    /**
     * Recreates every button for the current page from scratch, advancing y row by row: 24 to 26
     * pixels per row, with wider gaps of 30 to 36 before Back or Done. Because scrollOffset
     * returns to 0, any value change, which always goes through refresh, scrolls the list back to
     * the top.
     */
    private void rebuildPage() {
        m_169413_();
        pageButtons.clear();
        originalY.clear();
        scrollOffset = 0;
        // Left edge that centers a 200-pixel-wide button on f_96543_.
        int x = this.f_96543_ / 2 - 100;
        int y = TOP;

        switch (page) {
            case MAIN -> {
                addPageButton(x, y, "Counter Manager", Page.COUNTERS);
                y += 26;
                addPageButton(x, y, "Appearance", Page.APPEARANCE);
                y += 26;
                addPageButton(x, y, "HUD Layout", Page.LAYOUT);
                y += 26;
                addPageButton(x, y, "Reset Settings", Page.RESET);
                y += 36;
                addButton(x, y, "Done", b -> m_7379_());
                y += 26;
            }
            case COUNTERS -> {
                addToggle(x, y, "FPS", () -> DisplayCraftConfig.showFPS, v -> DisplayCraftConfig.showFPS = v);
                y += 24;
                addToggle(x, y, "CPS", () -> DisplayCraftConfig.showCPS, v -> DisplayCraftConfig.showCPS = v);
                y += 24;
                addToggle(x, y, "Coordinates (XYZ)", () -> DisplayCraftConfig.showCoordinates, v -> DisplayCraftConfig.showCoordinates = v);
                y += 24;
                addToggle(x, y, "Biome", () -> DisplayCraftConfig.showBiome, v -> DisplayCraftConfig.showBiome = v);
                y += 24;
                addToggle(x, y, "Health", () -> DisplayCraftConfig.showHealth, v -> DisplayCraftConfig.showHealth = v);
                y += 24;
                addToggle(x, y, "Target Block XYZ", () -> DisplayCraftConfig.showBlockCoordinates, v -> DisplayCraftConfig.showBlockCoordinates = v);
                y += 24;
                addToggle(x, y, "Armor Durability", () -> DisplayCraftConfig.showArmorDurability, v -> DisplayCraftConfig.showArmorDurability = v);
                y += 24;
                addToggle(x, y, "Hunger", () -> DisplayCraftConfig.showHunger, v -> DisplayCraftConfig.showHunger = v);
                y += 24;
                addToggle(x, y, "Item Durability", () -> DisplayCraftConfig.showItemDurability, v -> DisplayCraftConfig.showItemDurability = v);
                y += 24;
                addToggle(x, y, "Speed", () -> DisplayCraftConfig.showSpeed, v -> DisplayCraftConfig.showSpeed = v);
                y += 30;
                addButton(x, y, "Back", b -> goTo(Page.MAIN));
                y += 26;
            }
            case APPEARANCE -> {
                addPageButton(x, y, "FPS Properties", Page.FPS);
                y += 24;
                addPageButton(x, y, "CPS Color", Page.CPS);
                y += 24;
                addPageButton(x, y, "XYZ Color", Page.XYZ);
                y += 24;
                addPageButton(x, y, "Biome Color", Page.BIOME);
                y += 24;
                addPageButton(x, y, "Health Color", Page.HEALTH);
                y += 24;
                addPageButton(x, y, "Target Block Color", Page.XYZ_BLOCK);
                y += 24;
                addPageButton(x, y, "Armor Color", Page.ARMOR);
                y += 24;
                addPageButton(x, y, "Hunger Color", Page.HUNGER);
                y += 24;
                addPageButton(x, y, "Item Durability Color", Page.ITEM);
                y += 24;
                addPageButton(x, y, "Speed Color", Page.SPEED);
                y += 30;
                addButton(x, y, "Back", b -> goTo(Page.MAIN));
                y += 26;
            }
            case LAYOUT -> {
                addPageButton(x, y, "Reorder HUD Counters", Page.QUEUE);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.MAIN));
                y += 26;
            }
            case RESET -> {
                addButton(x, y, "Reset All Settings", b -> goTo(Page.RESET_CONFIRM));
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.MAIN));
                y += 26;
            }
            case RESET_CONFIRM -> {
                addButton(x, y, "Confirm Reset", b -> resetSettings());
                y += 28;
                addButton(x, y, "Cancel", b -> goTo(Page.RESET));
                y += 26;
            }
            case FPS -> {
                // Each press replaces the color with DisplayCraftConfig.nextColor of itself, and
                // refresh then redraws the label with colorName.
                addButton(x, y, "Good FPS color: " + DisplayCraftConfig.colorName(DisplayCraftConfig.fpsGoodColor), b -> {
                    DisplayCraftConfig.fpsGoodColor =
                            DisplayCraftConfig.nextColor(DisplayCraftConfig.fpsGoodColor);
                    refresh();
                });
                y += 24;
                addButton(x, y, "Medium FPS color: " + DisplayCraftConfig.colorName(DisplayCraftConfig.fpsMediumColor), b -> {
                    DisplayCraftConfig.fpsMediumColor =
                            DisplayCraftConfig.nextColor(DisplayCraftConfig.fpsMediumColor);
                    refresh();
                });
                y += 24;
                addButton(x, y, "Low FPS color: " + DisplayCraftConfig.colorName(DisplayCraftConfig.fpsLowColor), b -> {
                    DisplayCraftConfig.fpsLowColor =
                            DisplayCraftConfig.nextColor(DisplayCraftConfig.fpsLowColor);
                    refresh();
                });
                y += 32;
                // Steps by 10 and wraps once the value reaches 240: 230 goes to 240, and 240 goes
                // back to 30.
                addButton(x, y, "Good FPS threshold: " + DisplayCraftConfig.goodFpsThreshold, b -> {
                    DisplayCraftConfig.goodFpsThreshold =
                            DisplayCraftConfig.goodFpsThreshold >= 240 ? 30 : DisplayCraftConfig.goodFpsThreshold + 10;
                    refresh();
                });
                y += 24;
                // Steps by 10 and wraps once the value reaches 230: 220 goes to 230, and 230 goes
                // back to 20.
                addButton(x, y, "Medium FPS threshold: " + DisplayCraftConfig.mediumFpsThreshold, b -> {
                    DisplayCraftConfig.mediumFpsThreshold =
                            DisplayCraftConfig.mediumFpsThreshold >= 230 ? 20 : DisplayCraftConfig.mediumFpsThreshold + 10;
                    refresh();
                });
                y += 32;
                // Restores only the five FPS fields, using the same values as resetSettings.
                addButton(x, y, "Reset FPS Properties", b -> {
                    DisplayCraftConfig.goodFpsThreshold = 60;
                    DisplayCraftConfig.mediumFpsThreshold = 30;
                    DisplayCraftConfig.fpsGoodColor = 0x55FF55;
                    DisplayCraftConfig.fpsMediumColor = 0xFFFF55;
                    DisplayCraftConfig.fpsLowColor = 0xFF5555;
                    refresh();
                });
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case CPS -> {
                // The "CPS" string must match a case in cycleColor, or a press only rebuilds the
                // page without changing anything.
                addColorButton(x, y, "CPS", DisplayCraftConfig.cpsColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case XYZ -> {
                addColorButton(x, y, "XYZ", DisplayCraftConfig.coordinatesColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case BIOME -> {
                addColorButton(x, y, "BIOME", DisplayCraftConfig.biomeColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case HEALTH -> {
                addColorButton(x, y, "HEALTH", DisplayCraftConfig.healthColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case XYZ_BLOCK -> {
                addColorButton(x, y, "XYZ_BLOCK", DisplayCraftConfig.blockCoordinatesColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case ARMOR -> {
                addColorButton(x, y, "ARMOR", DisplayCraftConfig.armorDurabilityColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case HUNGER -> {
                addColorButton(x, y, "HUNGER", DisplayCraftConfig.hungerColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case ITEM -> {
                addColorButton(x, y, "ITEM", DisplayCraftConfig.itemDurabilityColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            case SPEED -> {
                addColorButton(x, y, "SPEED", DisplayCraftConfig.speedColor);
                y += 28;
                addButton(x, y, "Back", b -> goTo(Page.APPEARANCE));
                y += 26;
            }
            // Each entry of DisplayCraftConfig.order gets one row made of an up arrow, a label and
            // a down arrow, spanning 24 + 152 + 24 = 200 pixels.
            case QUEUE -> {
                int rowWidth = 200;
                int arrowWidth = 24;
                int labelWidth = rowWidth - arrowWidth * 2;
                // Centers the 200-pixel row on f_96543_, which matches x for the Back button.
                int rowX = this.f_96543_ / 2 - rowWidth / 2;
                for (int i = 0; i < DisplayCraftConfig.order.length; i++) {
                    // An effectively final copy of i, so each arrow lambda keeps the row index it
                    // was built for.
                    int index = i;
                    String name = DisplayCraftConfig.order[i];
                    // On the first row, direction -1 gives target -1, so moveCounter returns and
                    // nothing happens; the down arrow on the last row behaves the same way.
                    addButton(rowX, y, "\u2191", b -> moveCounter(index, -1), arrowWidth);
                    // Label only; pressing it does nothing.
                    addButton(rowX + arrowWidth, y, name, b -> {}, labelWidth);
                    addButton(rowX + arrowWidth + labelWidth, y, "\u2193", b -> moveCounter(index, 1), arrowWidth);
                    y += 24;
                }
                // Adds a 6-pixel gap so Back sits 30 below the last row, like the other pages.
                y += 6;
                addButton(x, y, "Back", b -> goTo(Page.LAYOUT));
                y += 26;
            }
        }
        // Every case leaves y just past its final button, so contentHeight is the bottom of the
        // content in unscrolled coordinates.
        contentHeight = y;
        // Needed even at offset 0, because rows past the bottom of the view on a long page must
        // start hidden.
        updateButtonPositions();
        // Also runs when only navigating, so a plain page change saves too.
        DisplayCraftConfig.save();
    }

    /**
     * The name serves both as the label prefix and as the key that cycleColor switches on; the
     * color argument is used only to build the label text.
     */
    private void addColorButton(int x, int y, String name, int color) {
        addButton(x, y, name + ": " + DisplayCraftConfig.colorName(color), b -> {
            cycleColor(name);
            refresh();
        });
    }

    private void addPageButton(int x, int y, String text, Page target) {
        addButton(x, y, text, b -> goTo(target));
    }

    private void addButton(int x, int y, String text, Button.OnPress onPress) {
        addButton(x, y, text, onPress, 200);
    }

    /**
     * Builds the button at its unscrolled y, registers it with m_142416_, and records it and that
     * y at the same index, which updateButtonPositions relies on.
     */
    private void addButton(int x, int y, String text, Button.OnPress onPress, int width) {
        Button button = Button.m_253074_(Component.m_237113_(text), onPress)
                .m_252987_(x, y, width, BUTTON_HEIGHT)
                .m_253136_();
        m_142416_(button);
        pageButtons.add(button);
        originalY.add(y);
    }

    /**
     * The label shows the state at build time. A press writes the negation of the value read at
     * press time, and refresh then rebuilds the button with the new label.
     */
    private void addToggle(int x, int y, String name, BooleanGetter getter, BooleanSetter setter) {
        addButton(x, y, name + ": " + (getter.get() ? "ON" : "OFF"), b -> {
            setter.set(!getter.get());
            refresh();
        });
    }

    /**
     * Names with no matching case fall through the switch, leaving every color unchanged.
     */
    private void cycleColor(String target) {
        switch (target) {
            case "CPS" -> DisplayCraftConfig.cpsColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.cpsColor);
            case "XYZ" -> DisplayCraftConfig.coordinatesColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.coordinatesColor);
            case "BIOME" -> DisplayCraftConfig.biomeColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.biomeColor);
            case "HEALTH" -> DisplayCraftConfig.healthColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.healthColor);
            case "XYZ_BLOCK" -> DisplayCraftConfig.blockCoordinatesColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.blockCoordinatesColor);
            case "ARMOR" -> DisplayCraftConfig.armorDurabilityColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.armorDurabilityColor);
            case "HUNGER" -> DisplayCraftConfig.hungerColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.hungerColor);
            case "ITEM" -> DisplayCraftConfig.itemDurabilityColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.itemDurabilityColor);
            case "SPEED" -> DisplayCraftConfig.speedColor =
                    DisplayCraftConfig.nextColor(DisplayCraftConfig.speedColor);
        }
    }

    /**
     * Swaps the entry with its neighbor and saves through refresh; for example, index 3 with
     * direction +1 swaps order[3] and order[4], while a target outside the array returns without
     * saving or rebuilding.
     */
    private void moveCounter(int index, int direction) {
        int target = index + direction;

        if (target < 0 || target >= DisplayCraftConfig.order.length) {
            return;
        }

        String temp = DisplayCraftConfig.order[index];
        DisplayCraftConfig.order[index] = DisplayCraftConfig.order[target];
        DisplayCraftConfig.order[target] = temp;
        refresh();
    }

    /**
     * Rebuilds with the new page's buttons; the page change itself is saved because rebuildPage
     * saves at its end.
     */
    private void goTo(Page next) {
        page = next;
        rebuildPage();
    }

    /**
     * Saves, and then rebuildPage saves again at its end.
     */
    private void refresh() {
        DisplayCraftConfig.save();
        rebuildPage();
    }

    /**
     * Restores every toggle, threshold, color and the counter order to fixed values. page is set
     * to MAIN before refresh so that the rebuild shows the main menu.
     */
    private void resetSettings() {
        DisplayCraftConfig.showFPS = true;
        DisplayCraftConfig.showCPS = true;
        DisplayCraftConfig.showCoordinates = true;
        DisplayCraftConfig.showBiome = true;
        DisplayCraftConfig.showHealth = false;
        DisplayCraftConfig.showBlockCoordinates = false;
        DisplayCraftConfig.showArmorDurability = false;
        DisplayCraftConfig.showHunger = false;
        DisplayCraftConfig.showItemDurability = false;
        DisplayCraftConfig.showSpeed = false;
        DisplayCraftConfig.goodFpsThreshold = 60;
        DisplayCraftConfig.mediumFpsThreshold = 30;
        DisplayCraftConfig.fpsGoodColor = 0x55FF55;
        DisplayCraftConfig.fpsMediumColor = 0xFFFF55;
        DisplayCraftConfig.fpsLowColor = 0xFF5555;
        DisplayCraftConfig.cpsColor = 0xFFFFFF;
        DisplayCraftConfig.coordinatesColor = 0x55FFFF;
        DisplayCraftConfig.biomeColor = 0xFFFF55;
        DisplayCraftConfig.healthColor = 0xFF5555;
        DisplayCraftConfig.blockCoordinatesColor = 0x55FFFF;
        DisplayCraftConfig.armorDurabilityColor = 0xAAAAAA;
        DisplayCraftConfig.hungerColor = 0xFFAA00;
        DisplayCraftConfig.itemDurabilityColor = 0x55FF55;
        DisplayCraftConfig.speedColor = 0xFFFFFF;
        // Assigns a new array rather than rewriting the old one in place.
        DisplayCraftConfig.order = new String[]{"FPS", "CPS", "XYZ", "BIOME", "HEALTH", "XYZ_BLOCK", "ARMOR", "HUNGER", "ITEM", "SPEED"};
        page = Page.MAIN;
        refresh();
    }

    // Position buttons for the current scroll offset, and hide and disable any
    // that lie outside the visible region.
    private void updateButtonPositions() {
        // Lower edge of the visible band in unscrolled screen terms; f_96544_ serves as the
        // vertical extent.
        int viewBottom = this.f_96544_ - BOTTOM_MARGIN;
        for (int i = 0; i < pageButtons.size(); i++) {
            Button button = pageButtons.get(i);
            int y = originalY.get(i) - scrollOffset;
            button.m_253211_(y);
            // A button counts as visible if any part of it overlaps the band. With TOP 44, a
            // button at y 30 reaches 50 and stays visible, while one at y 24 ends exactly at 44
            // and is hidden.
            boolean visible = y + BUTTON_HEIGHT > TOP && y < viewBottom;
            button.f_93624_ = visible;
            button.f_93623_ = visible;
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The distance content extends past the bottom of the view, floored at 0 so short pages do
        // not scroll. For example, contentHeight 300 with f_96544_ 240 gives 300 − 210 = 90.
        int maxScroll = Math.max(0, contentHeight - (this.f_96544_ - BOTTOM_MARGIN));
        // A negative delta raises the offset by 24, which moves the buttons up; a positive delta
        // lowers it.
        int next = scrollOffset + (delta < 0 ? 24 : -24);
        next = Math.max(0, Math.min(maxScroll, next));
        // At either limit the clamped value equals the current one, so the buttons are not
        // repositioned.
        if (next != scrollOffset) {
            scrollOffset = next;
            updateButtonPositions();
        }
        // Returns true whether or not the offset changed.
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        m_280273_(guiGraphics);
        // Chooses the header text from the current page; the content buttons have no title of
        // their own.
        String title = switch (page) {
            case MAIN -> "DisplayCraft Settings";
            case COUNTERS -> "Counter Manager";
            case APPEARANCE -> "Appearance";
            case LAYOUT -> "HUD Layout";
            case RESET -> "Reset Settings";
            case RESET_CONFIRM -> "Confirm Reset";
            case FPS -> "FPS Properties";
            case QUEUE -> "Queue HUD";
            default -> "Counter Appearance";
        };
        // Draws the title centered on f_96543_ at y 18 in white.
        guiGraphics.m_280137_(f_96547_, title, f_96543_ / 2, 18, 0xFFFFFF);
        if (page == Page.RESET_CONFIRM) {
            guiGraphics.m_280137_(f_96547_, "Reset all DisplayCraft settings?", f_96543_ / 2, 30, 0xFF5555);
        }
        // Clip buttons to the scrollable region below the header.
        guiGraphics.m_280588_(0, TOP, f_96543_, f_96544_ - BOTTOM_MARGIN);
        // Runs between m_280588_ and m_280618_, so the buttons drawn by the superclass fall within
        // the band passed to m_280588_.
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        guiGraphics.m_280618_();
    }

    @Override
    public void m_7379_() {
        // Saves before switching away so that the last state is stored even if no rebuild follows.
        DisplayCraftConfig.save();

        // f_96541_ is checked before use, and the parent may be null when the no-argument
        // constructor was used.
        if (f_96541_ != null) {
            f_96541_.m_91152_(parent);
        }
    }
}
