// Stand-in for the game (Minecraft 1.20.1 with Forge 47), which no registry serves: only what DisplayCraft calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** The crosshair on a block, or a miss at one. */
public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final BlockPos pos;

    public BlockHitResult(boolean miss, BlockPos pos) {
        this.miss = miss;
        this.pos = pos;
    }

    @Override
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }

    public BlockPos m_82425_() {
        return pos;
    }
}
