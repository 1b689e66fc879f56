// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation id, T value) {
        keys.put(value, id);
    }

    /** The id a value is registered under, null for a value never registered. */
    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
