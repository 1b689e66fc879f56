// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;

    public int m_38702_() {
        return foodLevel;
    }
}
