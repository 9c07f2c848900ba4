/*
 * Charm-slot curio whose bonuses follow the level's day check. On the server, each call sets six
 * attribute modifiers to their configured amounts by day and to 0.0 otherwise. Three are vanilla
 * and three come from attributeslib's ALObjects, all named ua.sun_stone but each under its own
 * UUID. By day it also applies m_5634_ with 1.0 at a configured interval in seconds. Unequipping
 * removes all six modifiers, skipping any library attribute that resolves to null.
 */
package net.mivitec.uniqueaccessories.item;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class SunStoneItem extends UAUniqueCurioItem {

    /**
     * There is one UUID per attribute because the modifiers share a name, and the UUID is what
     * update and remove key on.
     */
    private static final UUID UUID_AD        = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334401");
    private static final UUID UUID_AS        = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334402");
    private static final UUID UUID_ARMOR     = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334403");
    private static final UUID UUID_CRIT      = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334404");
    private static final UUID UUID_ARROW_D   = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334405");
    private static final UUID UUID_MINING    = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334406");

    public SunStoneItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        var e = ctx.entity();
        if (!e.m_6084_() || e.m_5833_()) return;

        // Everything below is server-only; on the client the item does nothing.
        if (e.m_9236_().f_46443_) return;
        boolean isDay = e.m_9236_().m_46461_();

        // Config is read on every call, so edited values apply on the next call without
        // re-equipping.
        double ad        = UAConfig.COMMON.sunStoneAttackDamage.get();
        double as        = UAConfig.COMMON.sunStoneAttackSpeed.get();
        double ar        = UAConfig.COMMON.sunStoneArmor.get();
        double crit      = UAConfig.COMMON.sunStoneCriticalChance.get();
        double arr       = UAConfig.COMMON.sunStoneArrowDamage.get();
        double mine      = UAConfig.COMMON.sunStoneMiningSpeed.get();
        int healSec      = UAConfig.COMMON.sunStoneHealSec.get();

        // At night 0.0 is passed instead of removing the modifier, so the bonuses switch with the
        // day check alone, with no equip event needed.
        UAAttributes.update(e.m_21051_(Attributes.f_22281_),     UUID_AD,      "ua.sun_stone", isDay ? ad  : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(e.m_21051_(Attributes.f_22283_),     UUID_AS,      "ua.sun_stone", isDay ? as  : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(e.m_21051_(Attributes.f_22284_),     UUID_ARMOR,   "ua.sun_stone", isDay ? ar  : 0.0, AttributeModifier.Operation.ADDITION);

        UAAttributes.update(e.m_21051_(ALObjects.Attributes.CRIT_CHANCE.get()),   UUID_CRIT,    "ua.sun_stone", isDay ? crit : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(e.m_21051_(ALObjects.Attributes.ARROW_DAMAGE.get()), UUID_ARROW_D, "ua.sun_stone", isDay ? arr  : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(e.m_21051_(ALObjects.Attributes.MINING_SPEED.get()), UUID_MINING,  "ua.sun_stone", isDay ? mine : 0.0, AttributeModifier.Operation.ADDITION);

        // With healSec 5, the interval is 100, so healing fires when f_19797_ is a multiple of 100
        // during the day. A healSec of 0 or below disables it.
        if (isDay && healSec > 0) {
            int interval = 20 * healSec;
            // The check interval > 0 also keeps the modulo off zero or a negative value if 20 *
            // healSec overflows int.
            if (interval > 0 && (e.f_19797_ % interval == 0)) {
                e.m_5634_(1.0F);
            }
        }
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        // Unlike the tick, removal here runs on both sides and ignores the slot identifier.
        var e = ctx.entity();
        UAAttributes.remove(e.m_21051_(Attributes.f_22281_), UUID_AD);
        UAAttributes.remove(e.m_21051_(Attributes.f_22283_), UUID_AS);
        UAAttributes.remove(e.m_21051_(Attributes.f_22284_), UUID_ARMOR);

        // Each lookup may yield null, in which case that removal is skipped.
        var critAttr  = ALObjects.Attributes.CRIT_CHANCE.get();
        var arrAttr   = ALObjects.Attributes.ARROW_DAMAGE.get();
        var mineAttr  = ALObjects.Attributes.MINING_SPEED.get();

        if (critAttr != null)  {
            UAAttributes.remove(e.m_21051_(critAttr),  UUID_CRIT);
        }
        if (arrAttr != null)   {
            UAAttributes.remove(e.m_21051_(arrAttr),   UUID_ARROW_D);
        }
        if (mineAttr != null)  {
            UAAttributes.remove(e.m_21051_(mineAttr),  UUID_MINING);
        }
    }
}
