// Stand-in for Minecraft's BeehiveBlock: shearing a full hive drops its honeycomb.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class BeehiveBlock extends Block {
    public BeehiveBlock(Properties properties) {
        super(properties);
    }

    /** Harvest with shears: drops three honeycombs. */
    public static void dropHoneycomb(Level level, BlockPos pos) {
        popResource(level, pos);
    }

    private static void popResource(Level level, BlockPos pos) {
        m_49840_(level, pos, new ItemStack(Items.f_42784_, 3));
    }
}
