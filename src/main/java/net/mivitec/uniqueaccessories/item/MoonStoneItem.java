/*
 * Grants six attribute bonuses from config while worn in the charm slot and the level's m_46461_()
 * is false, and heals 1.0 on a fixed period under the same condition. Each tick writes every
 * modifier, with the configured amount at night and 0.0 otherwise, so the same calls serve both
 * phases. accessoryUnequip then strips all six. Each bonus has its own UUID from the constants
 * below, shared by the tick and unequip paths.
 */
package net.mivitec.uniqueaccessories.item;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class MoonStoneItem extends UAUniqueCurioItem {

    /**
     * These fixed UUIDs let each tick refresh the same six modifiers and let unequip find them;
     * each attribute gets a distinct one.
     */
    private static final UUID UUID_AD = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334401");
    private static final UUID UUID_AS = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334402");
    private static final UUID UUID_ARMOR = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334403");
    private static final UUID UUID_CRIT = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334404");
    private static final UUID UUID_ARROWD = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334405");
    private static final UUID UUID_MINING = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334406");

    public MoonStoneItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        var entity = ctx.entity();
        if (!entity.m_6084_() || entity.m_5833_()) return;
        if (entity.m_9236_().f_46443_) return;

        // Read once, so all six bonuses and the heal agree within this tick.
        boolean night = !entity.m_9236_().m_46461_();

        double ad = UAConfig.COMMON.moonStoneAttackDamage.get();
        double armor = UAConfig.COMMON.moonStoneArmor.get();
        double critChance = UAConfig.COMMON.moonStoneCriticalChance.get();
        double arrowDmg = UAConfig.COMMON.moonStoneArrowDamage.get();
        double mining = UAConfig.COMMON.moonStoneMiningSpeed.get();

        // Unlike the other bonuses this is read as an int, so the attack-speed bonus is always
        // whole points.
        int asBonus = UAConfig.COMMON.moonStoneAttackSpeed.get();

        // Each call passes 0.0 by day instead of being skipped, so the same update path handles
        // both day and night.
        UAAttributes.update(entity.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_),
                UUID_AD, "ua.moon_stone", night ? ad : 0.0,
                AttributeModifier.Operation.ADDITION);

        // Use ADDITION here so asBonus means +asBonus points.
        UAAttributes.update(entity.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22283_),
                UUID_AS, "ua.moon_stone", night ? asBonus : 0.0,
                AttributeModifier.Operation.ADDITION);

        UAAttributes.update(entity.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22284_),
                UUID_ARMOR, "ua.moon_stone", night ? armor : 0.0,
                AttributeModifier.Operation.ADDITION);

        // Crit chance, arrow damage and mining speed are looked up through ALObjects, and all
        // three use flat ADDITION amounts.
        UAAttributes.update(entity.m_21051_(ALObjects.Attributes.CRIT_CHANCE.get()),
                UUID_CRIT, "ua.moon_stone", night ? critChance : 0.0,
                AttributeModifier.Operation.ADDITION);

        UAAttributes.update(entity.m_21051_(ALObjects.Attributes.ARROW_DAMAGE.get()),
                UUID_ARROWD, "ua.moon_stone", night ? arrowDmg : 0.0,
                AttributeModifier.Operation.ADDITION);

        UAAttributes.update(entity.m_21051_(ALObjects.Attributes.MINING_SPEED.get()),
                UUID_MINING, "ua.moon_stone", night ? mining : 0.0,
                AttributeModifier.Operation.ADDITION);

        if (night) {
            int healSec = UAConfig.COMMON.moonStoneHealSec.get();
            if (healSec > 0) {
                // Converts seconds to ticks at 20 per second: healSec 5 gives 100, so when
                // f_19797_ is 300 the remainder is 0 and 1.0 is healed, once every 100 ticks.
                int interval = healSec * 20;
                // The interval > 0 check covers healSec * 20 overflowing int to zero or a negative
                // value before the modulo runs.
                if (interval > 0 && entity.f_19797_ % interval == 0) {
                    entity.m_5634_(1.0F);
                }
            }
        }
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        var entity = ctx.entity();

        // Every modifier is removed by its UUID, whatever the slot or the time of day.
        UAAttributes.remove(entity.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_), UUID_AD);
        UAAttributes.remove(entity.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22283_), UUID_AS);
        UAAttributes.remove(entity.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22284_), UUID_ARMOR);

        UAAttributes.remove(entity.m_21051_(ALObjects.Attributes.CRIT_CHANCE.get()), UUID_CRIT);
        UAAttributes.remove(entity.m_21051_(ALObjects.Attributes.ARROW_DAMAGE.get()), UUID_ARROWD);
        UAAttributes.remove(entity.m_21051_(ALObjects.Attributes.MINING_SPEED.get()), UUID_MINING);


    }
}
