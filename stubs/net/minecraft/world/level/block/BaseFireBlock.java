// Stand-in for Minecraft's BaseFireBlock: where fire may be placed and which fire it is.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock {
    private BaseFireBlock() {}

    public static BlockState m_49245_(Level level, BlockPos pos) { // getState: soul fire on soul blocks, else fire
        // Always plain fire here; Minecraft gives soul fire on soul blocks.
        return Blocks.f_50083_.m_49966_();
    }

    public static boolean m_49255_(Level level, BlockPos pos, Direction face) { // canBePlacedAt
        return level.m_8055_(pos).m_60795_() && m_49245_(level, pos).m_60710_(level, pos);
    }
}
