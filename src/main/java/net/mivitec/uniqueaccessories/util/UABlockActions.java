/*
 * Lets server-side accessory code break or place blocks for players or other living entities,
 * firing the matching Forge events so listeners can veto the change. Both breakBlock and
 * placeBlock run mayModify first when the actor is a player. placeBlock writes the block first and
 * restores it from a snapshot if the place event is cancelled.
 */
package net.mivitec.uniqueaccessories.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;

/** Shared world-edit permission and event checks for server-side accessory behavior. */
public final class UABlockActions {
    private UABlockActions() {}

    public static boolean mayModify(Player player, BlockPos pos) {
        // Only a ServerPlayer can pass, so the cast in breakBlock cannot fail; every remaining
        // check must also hold for the position.
        return player instanceof ServerPlayer && player.m_150110_().f_35938_ && !player.m_5833_()
                && player.m_9236_().m_6857_().m_61937_(pos)
                && player.m_9236_().m_7966_(player, pos);
    }

    public static boolean breakBlock(ServerLevel level, Player player, BlockPos pos) {
        if (!mayModify(player, pos)) {
            return false;
        }
        var serverPlayer = (ServerPlayer) player;
        // Forge returns a negative value when the break event is cancelled, and the block then
        // stays in place.
        if (ForgeHooks.onBlockBreakEvent(level, serverPlayer.f_8941_.m_9290_(), serverPlayer, pos) < 0) {
            return false;
        }
        return level.m_46953_(pos, true, player);
    }

    public static boolean placeBlock(ServerLevel level, LivingEntity placer, BlockPos pos,
            BlockState state, Direction face) {
        if (placer instanceof Player player) {
            if (!mayModify(player, pos)) {
                return false;
            }
        } else if (!level.m_6857_().m_61937_(pos) || placer.m_5833_()
                || !ForgeEventFactory.getMobGriefingEvent(level, placer)) {
            return false;
        }

            // The snapshot is taken before the write so it still holds the prior block for
            // rollback.
            var original = BlockSnapshot.create(level.m_46472_(), level, pos);
            if (!level.m_7731_(pos, state, 3)) {
                return false;
            }
            if (ForgeEventFactory.onBlockPlace(placer, original, face)) {
                // The flag is set only while the restore runs; finally clears it even if restore
                // throws.
                level.restoringBlockSnapshots = true;
                try {
                    original.restore(true, false);
                } finally {
                    level.restoringBlockSnapshots = false;
                }
                return false;
            }
        return true;
    }

}
