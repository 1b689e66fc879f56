// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class Registries {
    /** BIOME */
    public static final ResourceKey<Registry<Biome>> f_256952_ = new ResourceKey<>();
}
