// Stand-in for Forge's BlockEvent: events about one block in a level (a player breaking it, an entity placing it).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

// No listener here reads the block's details, so only cancellation is kept.
public class BlockEvent extends Event {
    /** A player is about to break the block; canceling keeps it. */
    @Cancelable
    public static class BreakEvent extends BlockEvent {
        public BreakEvent(Level level, BlockPos pos, Player player) {}
    }

    /** An entity has placed the block (already in the level); canceling makes the placer restore the snapshot. */
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        public EntityPlaceEvent(BlockSnapshot blockSnapshot, Entity entity) {}
    }
}
