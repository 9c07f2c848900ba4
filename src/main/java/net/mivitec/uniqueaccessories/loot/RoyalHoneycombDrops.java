/*
 * Gives a configured chance of dropping one Royal Honeycomb at a position, on the server only.
 */
package net.mivitec.uniqueaccessories.loot;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class RoyalHoneycombDrops
{
    private RoyalHoneycombDrops() {}

    public static void onHarvest(Level level, BlockPos pos)
    {
        if (!(level instanceof ServerLevel)) return;

        double chance = UAConfig.COMMON.royalHoneycombChance.get();
        if (chance <= 0) return;

        // A chance of 1.0 or more skips the roll, and 0 or less has already returned above. With
        // 0.1, the honeycomb drops only when the roll falls below 0.1.
        if (chance >= 1.0 || level.f_46441_.m_188500_() < chance)
        {
            Block.m_49840_(level, pos, new ItemStack(UAItems.ROYAL_HONEYCOMB.get()));
        }
    }
}
