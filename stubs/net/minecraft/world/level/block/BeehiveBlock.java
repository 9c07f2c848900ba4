// Stand-in for Minecraft's BeehiveBlock: shearing a full hive drops its honeycomb.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BeehiveBlock extends Block {
    public static final BooleanProperty FULL = BooleanProperty.m_61465_("full"); // honey level 5

    public BeehiveBlock(Properties properties) {
        super(properties);
        withProperty(FULL, false);
    }

    /** Shears on a full hive harvest its honeycomb and empty it. */
    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        if (!state.m_61143_(FULL) || !player.m_21120_(hand).m_150930_(Items.SHEARS)) return InteractionResult.PASS;
        // No shear sound, shear wear or angered bees here, unlike Minecraft.
        if (!level.f_46443_) {
            dropHoneycomb(level, pos);
            level.m_7731_(pos, state.m_61124_(FULL, false), 3);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** Harvest with shears: drops three honeycombs. */
    public static void dropHoneycomb(Level level, BlockPos pos) {
        popResource(level, pos);
    }

    private static void popResource(Level level, BlockPos pos) {
        m_49840_(level, pos, new ItemStack(Items.f_42784_, 3));
    }
}
