// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** width, height, font and minecraft: set when the game opens the screen. */
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected Minecraft f_96541_;
    private final List<Button> widgets = new ArrayList<>();

    /**
     * The title is dropped, while the game's screen keeps it.
     */
    protected Screen(Component title) {
    }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169413_() {
        widgets.clear();
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) {
            widget.render(graphics);
        }
    }

    /**
     * Empty, where the game draws the background.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    /** A left click: presses the first button that takes it. */
    public void click(double mouseX, double mouseY) {
        for (Button widget : widgets) {
            if (widget.click(mouseX, mouseY)) return;
        }
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
