// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width, height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            Button button = new Button(message, onPress, x, width, height);
            button.m_253211_(y);
            return button;
        }
    }

    /** visible and active */
    public boolean f_93624_ = true;
    public boolean f_93623_ = true;
    private final Component message;
    private final OnPress onPress;
    private final int x, width, height;
    private int y;

    private Button(Component message, OnPress onPress, int x, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.width = width;
        this.height = height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void m_253211_(int y) {
        this.y = y;
    }

    /** A click at a point inside presses it, only while it is visible and active. */
    public boolean click(double mouseX, double mouseY) {
        boolean inside = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        if (!f_93624_ || !f_93623_ || !inside) return false;
        onPress.onPress(this);
        return true;
    }

    /** Draws its label, centred, while visible. */
    public void render(GuiGraphics graphics) {
        // Draws only the label, always white with no background. In the game the button also draws
        // its background and greys its label while inactive.
        if (f_93624_) {
            graphics.m_280137_(null, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
        }
    }
}
