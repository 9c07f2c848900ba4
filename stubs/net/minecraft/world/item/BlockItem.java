// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    /** Places the block at the clicked position when it is replaceable. */
    public InteractionResult place(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        // Only replaceability is checked; Minecraft also checks survival and collisions.
        if (!context.m_43725_().m_8055_(pos).m_247087_()) return InteractionResult.FAIL;
        context.m_43725_().m_7731_(pos, block.m_49966_(), 11);
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }
}
