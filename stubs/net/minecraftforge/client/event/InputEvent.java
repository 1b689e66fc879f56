// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraftforge.client.event;

public class InputEvent {
    public static class MouseButton {
        /** button: 0 left, 1 right; action: 1 press, 0 release. */
        public static class Pre {
            private final int button;
            private final int action;

            public Pre(int button, int action) {
                this.button = button;
                this.action = action;
            }

            public int getButton() {
                return button;
            }

            public int getAction() {
                return action;
            }
        }
    }
}
