// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The player and level, null outside a world. */
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    /** What the crosshair is on, or null. */
    public HitResult f_91077_;
    public final Font f_91062_ = new Font();
    /** The frame rate the window reports. */
    public int fps;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public int m_260875_() {
        return fps;
    }

    /** Shows the screen at the window's GUI size, or closes the open one with null. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            // A fixed 427 by 240, where the game uses the window's scaled size.
            screen.init(this, 427, 240);
        }
    }
}
