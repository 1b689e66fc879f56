// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.core;

public class Holder<T> {
    private final T value;

    public Holder(T value) {
        this.value = value;
    }

    public T m_203334_() {
        return value;
    }
}
