// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /** config/ in the game folder, the working directory. */
    CONFIGDIR;

    public Path get() {
        return Path.of("config");
    }
}
