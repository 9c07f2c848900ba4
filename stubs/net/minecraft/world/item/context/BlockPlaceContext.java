// Stand-in for Minecraft's BlockPlaceContext: who places which stack where.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos pos;

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
    }

    public Level m_43725_() { return level; } // getLevel

    @Nullable
    public Player m_43723_() { return player; } // getPlayer

    public ItemStack m_43722_() { return stack; } // getItemInHand

    /**
     * Returns the given position; Minecraft shifts it past the clicked face unless that block is
     * replaceable.
     */
    public BlockPos m_8083_() { return pos; } // getClickedPos
}
