// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.client.player;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

/**
 * Holds position, health, food and worn items in public fields that the getters return unchanged;
 * block coordinates floor each position, so x = -0.5 gives -1.
 */
public class LocalPlayer {
    public double x, y, z;
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public final FoodData foodData = new FoodData();
    /** The four worn pieces, and the main-hand item. */
    public final ItemStack[] armor = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    public ItemStack mainHand = ItemStack.EMPTY;

    public double m_20185_() {
        return x;
    }

    public double m_20189_() {
        return z;
    }

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146904_() {
        return (int) Math.floor(y);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public BlockPos m_20183_() {
        return new BlockPos(m_146903_(), m_146904_(), m_146907_());
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Iterable<ItemStack> m_6168_() {
        return Arrays.asList(armor);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }
}
