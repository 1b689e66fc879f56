// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing: records each string with its place and colour, in drawing order. */
public class GuiGraphics {
    public record Text(int x, int y, int color, String text) {
    }

    public final List<Text> drawn = new ArrayList<>();
    /** The clip box as x1, y1, x2, y2, or null. */
    private int[] scissor;

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (scissor == null || x >= scissor[0] && y >= scissor[1] && x < scissor[2] && y < scissor[3]) {
            drawn.add(new Text(x, y, color, text));
        }
        return x;
    }

    public void m_280137_(Font font, String text, int centreX, int y, int color) {
        // Unlike the game, this keeps x at the text's centre.
        m_280056_(font, text, centreX, y, color, true);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        scissor = null;
    }
}
