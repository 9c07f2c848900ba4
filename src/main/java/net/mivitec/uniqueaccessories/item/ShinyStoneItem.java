/*
 * Heals a charm-slot wearer who has stood still long enough, tracking idleness in the entity's
 * persistent data under four tag keys. Each server tick compares the current position with a
 * stored anchor. Movement beyond a small threshold resets the anchor and the last-active time.
 * Otherwise the idle time is checked against config, and a heal fires on a fixed game-time period.
 * accessoryUnequip clears the tags, so the next equip starts a fresh idle count.
 */
package net.mivitec.uniqueaccessories.item;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class ShinyStoneItem extends UAUniqueCurioItem {
    private static final String TAG_LAST_ACTIVE = "ua_shiny_last_active";
    private static final String TAG_LAST_X = "ua_shiny_last_x";
    private static final String TAG_LAST_Y = "ua_shiny_last_y";
    private static final String TAG_LAST_Z = "ua_shiny_last_z";

    public ShinyStoneItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        var entity = ctx.entity();
        if (entity.m_9236_().f_46443_) return;

        long now = entity.m_9236_().m_46467_();
        var data = entity.getPersistentData();

        // The first tick seeds the time and the anchor; Y and Z are seeded only together with X,
        // so all three are written at once.
        if (!data.m_128441_(TAG_LAST_ACTIVE)) data.m_128356_(TAG_LAST_ACTIVE, now);
        if (!data.m_128441_(TAG_LAST_X)) {
            data.m_128347_(TAG_LAST_X, entity.m_20185_());
            data.m_128347_(TAG_LAST_Y, entity.m_20186_());
            data.m_128347_(TAG_LAST_Z, entity.m_20189_());
        }

        double lastX = data.m_128459_(TAG_LAST_X);
        double lastY = data.m_128459_(TAG_LAST_Y);
        double lastZ = data.m_128459_(TAG_LAST_Z);
        double dx = entity.m_20185_() - lastX;
        double dy = entity.m_20186_() - lastY;
        double dz = entity.m_20189_() - lastZ;

        // Ignore tiny jitter so standing still still counts as idle.
        boolean moved = (dx * dx + dz * dz) > 0.0009 || Math.abs(dy) > 0.05;
        // 0.0009 is 0.03 squared, so dx 0.02 and dz 0.02 give 0.0008, which counts as still. The
        // anchor moves only on real movement, so a slow drift adds up against it until it passes
        // the threshold.
        if (moved) {
            data.m_128356_(TAG_LAST_ACTIVE, now);
            data.m_128347_(TAG_LAST_X, entity.m_20185_());
            data.m_128347_(TAG_LAST_Y, entity.m_20186_());
            data.m_128347_(TAG_LAST_Z, entity.m_20189_());
            return;
        }

        long idle = now - data.m_128454_(TAG_LAST_ACTIVE);
        if (idle < UAConfig.COMMON.shinyStoneIdleTicks.get()) return;

        // Heals only when game time is a multiple of the interval, so an interval of 40 fires at
        // 40, 80 and 120 once the idle threshold is met, and never when m_21223_ already reaches
        // m_21233_.
        if (now % UAConfig.COMMON.shinyStoneHealInterval.get() != 0) return;
        if (entity.m_21223_() >= entity.m_21233_()) return;

        float heal = UAConfig.COMMON.shinyStoneHealAmount.get().floatValue();
        entity.m_5634_(heal);
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        var data = ctx.entity().getPersistentData();
        data.m_128473_(TAG_LAST_ACTIVE);
        data.m_128473_(TAG_LAST_X);
        data.m_128473_(TAG_LAST_Y);
        data.m_128473_(TAG_LAST_Z);
    }
}
