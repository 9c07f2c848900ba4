// Stand-in for Forge's BlockSnapshot: the block state captured at a position, which can be put back later.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSnapshot {
    private final ResourceKey<Level> dim;
    private final Level level;
    private final BlockPos pos;
    private final BlockState replaced;

    private BlockSnapshot(ResourceKey<Level> dim, Level level, BlockPos pos, BlockState replaced) {
        this.dim = dim;
        this.level = level;
        this.pos = pos;
        this.replaced = replaced;
    }

    public static BlockSnapshot create(ResourceKey<Level> dim, Level level, BlockPos pos) {
        return new BlockSnapshot(dim, level, pos, level.m_8055_(pos)); // getBlockState
    }

    public ResourceKey<Level> getDimension() {
        return dim;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** The state captured when the snapshot was taken. */
    public BlockState getReplacedBlock() {
        return replaced;
    }

    /** The state at the position now. */
    public BlockState getCurrentBlock() {
        return level.m_8055_(pos); // getBlockState
    }

    /** Puts the captured state back (notify: also update neighbours). Unless forced, a state already in place is left alone. */
    public boolean restore(boolean force, boolean notify) {
        if (!force && getCurrentBlock() == replaced) {
            return true;
        }
        int flags = notify ? 3 : 2; // 1 = update neighbours, 2 = send to clients
        return level.m_7731_(pos, replaced, flags); // setBlock
    }
}
