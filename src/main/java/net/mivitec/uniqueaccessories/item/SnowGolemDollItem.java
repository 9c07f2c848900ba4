/*
 * Lays a Blocks.f_50125_ block at the wearer's position on a fixed game-time period while the
 * wearer's m_6047_() is true and the config trail switch is on. accessoryTick has no slot check,
 * so it runs from whatever slot holds the item, and no state is kept between ticks.
 */
package net.mivitec.uniqueaccessories.item;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UABlockActions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import top.theillusivec4.curios.api.SlotContext;

public class SnowGolemDollItem extends UAUniqueCurioItem {
    public SnowGolemDollItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void accessoryTick(SlotContext context, ItemStack stack) {
        LivingEntity entity = context.entity();
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        if (!entity.m_6047_()) return;
        if (!UAConfig.COMMON.snowGolemDollSnowTrail.get()) return;

        long now = level.m_46467_();
        // An interval of 10 places at game times 10, 20 and 30, so holding the m_6047_ state lays
        // at most one block per interval.
        if (now % UAConfig.COMMON.snowGolemDollTrailInterval.get() != 0) return;

        BlockPos pos = entity.m_20183_();
        BlockState existing = level.m_8055_(pos);
        BlockState snow = Blocks.f_50125_.m_49966_();
        // Skips when the block is already there, when m_247087_ is false for the existing state,
        // or when m_60710_ rejects the spot. Placement then goes through UABlockActions with the
        // entity and Direction.UP.
        if (existing.m_60713_(Blocks.f_50125_)) return;
        if (!existing.m_247087_()) return;
        if (!snow.m_60710_(level, pos)) return;

        UABlockActions.placeBlock(level, entity, pos, snow, Direction.UP);
    }
}
