// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.world.item;

/** A plain stack: its damage and max damage, 0 for one that cannot wear. */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(0, 0);

    private final int damage;
    private final int maxDamage;

    public ItemStack(int damage, int maxDamage) {
        this.damage = damage;
        this.maxDamage = maxDamage;
    }

    /**
     * Only EMPTY itself is empty here; the game also treats zero-count and air stacks as empty.
     */
    public boolean m_41619_() {
        return this == EMPTY;
    }

    public boolean m_41763_() {
        return maxDamage > 0;
    }

    public int m_41776_() {
        return maxDamage;
    }

    public int m_41773_() {
        return damage;
    }
}
