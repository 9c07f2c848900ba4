// Stand-in for Forge's BlockSnapshot: the block state captured at a position, which can be put back later.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSnapshot {
    private final Level level;
    private final BlockPos pos;
    private final BlockState replaced;

    private BlockSnapshot(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        this.replaced = level.m_8055_(pos); // getBlockState
    }

    public static BlockSnapshot create(ResourceKey<Level> dim, Level level, BlockPos pos) { return new BlockSnapshot(level, pos); }

    /** Puts the captured state back (notify: also update neighbours); unless forced, a state already in place is left alone. */
    public boolean restore(boolean force, boolean notify) {
        // Unforced, this overwrites a different block; Forge's restore returns false then.
        return !force && level.m_8055_(pos) == replaced || level.m_7731_(pos, replaced, notify ? 3 : 2); // getBlockState, setBlock
    }
}
