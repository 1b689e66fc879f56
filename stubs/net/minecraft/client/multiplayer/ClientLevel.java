// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;

public class ClientLevel {
    private final RegistryAccess registryAccess = new RegistryAccess();
    /** The level's one biome, everywhere. */
    public Biome biome = new Biome();

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /**
     * Ignores pos, unlike the game, where the biome depends on position.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder<>(biome);
    }
}
