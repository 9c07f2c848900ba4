// Stand-in for Minecraft's LevelAccessor: reading and setting blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState m_8055_(BlockPos pos); // getBlockState

    boolean m_7731_(BlockPos pos, BlockState state, int flags); // setBlock
}
