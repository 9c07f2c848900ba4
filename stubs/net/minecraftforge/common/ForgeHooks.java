// Stand-in for Forge's ForgeHooks: static hooks vanilla code calls into Forge.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;

public final class ForgeHooks {
    /** Posts a BreakEvent for the block at pos: -1 when a listener canceled the break, else the experience to drop (none here). */
    public static int onBlockBreakEvent(Level level, GameType gameType, ServerPlayer player, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, player)) ? -1 : 0;
    }
}
