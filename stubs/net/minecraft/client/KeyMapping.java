// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** The game's registered key mappings. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public final String name;
    public final int key;
    public final String category;
    private int clicks;

    /**
     * Unlike the game's, this constructor registers nothing.
     */
    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** A press of the key: one click more for each registered mapping bound to it. */
    public static void click(int key) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.key == key) mapping.clicks++;
        }
    }

    /** Takes one queued click, saying whether there was one. */
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
