/*
 * Charm-slot curio that, on the server, keeps a hidden hunger effect with infinite duration at a
 * configured level and grants speed and attack-damage modifiers based on the player's food value.
 * The last level it applied is stored in persistent data under ua_skull_hunger_level. Later passes
 * and accessoryUnequip use that record to tell this item's effect apart from one granted by
 * another source, and remove only its own. Effect work runs every 20 ticks; the modifiers are
 * pushed through UAAttributes.update under fixed UUIDs on each server-side call.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class StarvedWolfSkullItem extends UAUniqueCurioItem {

    /**
     * The fixed UUIDs let each update replace the same modifier and let accessoryUnequip find it
     * again.
     */
    private static final UUID SPEED_UUID = UUID.fromString("a3e1d1b4-6f07-4b3b-9ec9-2b6bd2b10011");
    private static final UUID AD_UUID    = UUID.fromString("b9df7d6a-7c0d-4f9d-8afb-9a3a2c2c0012");

    public StarvedWolfSkullItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        LivingEntity e = ctx.entity();
        if (!e.m_6084_() || e.m_5833_()) return;

        if (e instanceof Player p) {
            if (!p.m_9236_().f_46443_ && p.f_19797_ % 20 == 0) {
                MobEffectInstance current = p.m_21124_(MobEffects.f_19612_);
                int level = UAConfig.COMMON.starvedWolfHungerLevel.get();
                // A stored 0 counts as nothing tracked, which opens the legacy check below.
                int previousLevel = p.getPersistentData().m_128451_("ua_skull_hunger_level");
                // An untracked infinite hidden hunger II effect is treated as one this item applied earlier
                if (previousLevel == 0 && current != null && current.m_19571_() && !current.m_19572_() && current.m_19575_()
                        && current.m_19564_() == 1 && current.m_19557_() == -1) {
                    // The effect is applied with amplifier level - 1, so amplifier 1 maps back to
                    // level 2.
                    previousLevel = 2;
                }
                // A config level of 0 switches the effect off. The effect is removed only if it is
                // infinite and its amplifier matches the tracked level (tracked 3 needs amplifier
                // 2), so an effect from another source survives.
                if (level == 0) {
                    if (current != null && current.m_19557_() == -1 && previousLevel > 0 && current.m_19564_() == previousLevel - 1) {
                        p.m_21195_(MobEffects.f_19612_);
                    }
                    p.getPersistentData().m_128473_("ua_skull_hunger_level");
                } else if (current == null || current.m_19564_() <= level - 1 || (previousLevel > 0 && current.m_19564_() == previousLevel - 1)) {
                    // It reapplies only when the amplifier or duration differs, so an unchanged
                    // effect is not removed and re-added every 20 ticks.
                    if (current == null || current.m_19564_() != level - 1 || current.m_19557_() != -1) {
                        p.m_21195_(MobEffects.f_19612_);
                        p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, -1, level - 1, true, false, true));
                    }
                    p.getPersistentData().m_128405_("ua_skull_hunger_level", level);
                }
            }

            // The modifiers are server-only; client calls stop here.
            if (p.m_9236_().f_46443_) return;
            int food = p.m_36324_().m_38702_();

            // The speed bonus is a MULTIPLY_BASE fraction applied while food is at or below the
            // configured threshold; otherwise 0.0 is passed under the same UUID.
            UAAttributes.update(
                    p.m_21051_(Attributes.f_22279_),
                    SPEED_UUID,
                    "ua.starving_wolf.speed",
                    (food <= UAConfig.COMMON.starvedWolfSpeedFoodThreshold.get())
                            ? UAConfig.COMMON.starvedWolfSkullMovementSpeed.get()
                            : 0.0,
                    AttributeModifier.Operation.MULTIPLY_BASE
            );

            // The flat damage bonus applies only when food is exactly 0.
            UAAttributes.update(
                    p.m_21051_(Attributes.f_22281_),
                    AD_UUID,
                    "ua.starving_wolf.ad",
                    (food == 0)
                            ? UAConfig.COMMON.starvedWolfSkullAttackDamage.get()
                            : 0.0,
                    AttributeModifier.Operation.ADDITION
            );
        }
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        // The modifiers are removed on both sides and only if present; the effect cleanup below is
        // server-only.
        LivingEntity e = ctx.entity();
        AttributeInstance ms = e.m_21051_(Attributes.f_22279_);
        if (ms != null && ms.m_22111_(SPEED_UUID) != null) ms.m_22120_(SPEED_UUID);

        AttributeInstance ad = e.m_21051_(Attributes.f_22281_);
        if (ad != null && ad.m_22111_(AD_UUID) != null) ad.m_22120_(AD_UUID);

        if (e instanceof Player p && !p.m_9236_().f_46443_) {
            MobEffectInstance cur = p.m_21124_(MobEffects.f_19612_);
            int previousLevel = p.getPersistentData().m_128451_("ua_skull_hunger_level");
            // This is the same legacy match as in the tick, except for the duration test, which
            // the next line applies to both cases.
            boolean legacyEffect = previousLevel == 0 && cur != null && cur.m_19571_() && !cur.m_19572_() && cur.m_19575_() && cur.m_19564_() == 1;
            if (cur != null && (cur.m_19564_() == previousLevel - 1 || legacyEffect) && cur.m_19557_() == -1) {
                p.m_21195_(MobEffects.f_19612_);
            }
            // The key is cleared even if the effect stays, so a re-equip starts untracked.
            p.getPersistentData().m_128473_("ua_skull_hunger_level");
        }
    }
}
