// Stand-in for Forge's PlayerInteractEvent: a player's clicks on items and blocks; canceled ones report a cancellation result.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;
    private final Direction face;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public ItemStack getItemStack() { return getEntity().m_21120_(hand); } // getItemInHand

    /** The clicked block, or the player's own block position when no block is involved. */
    public BlockPos getPos() { return pos; }

    public Direction getFace() { return face; } // null when no block is involved

    public Level getLevel() { return getEntity().m_9236_(); } // level

    /** What the interaction returns when this event is canceled. */
    public InteractionResult getCancellationResult() { return cancellationResult; }

    public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }

    /** Right click with an item, not aimed at a block or entity. */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand, player.m_20183_(), null); } // blockPosition
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * Forge's also carries the hit result and useBlock/useItem results.
         */
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) { super(player, hand, pos, face); }
    }

    /** Left click (start of breaking) on a block face, always with the main hand. */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos, Direction face) { super(player, InteractionHand.MAIN_HAND, pos, face); }
    }
}
