/*
 * On each charm-slot tick once the cooldown has passed, gives every living entity in a box around
 * the wearer a random effect from a fixed pool of ten, at a random amplifier. The next allowed
 * time is stored on the stack under ua_cursed_next, so the cooldown goes with the item. The
 * interval, radius, duration, maximum level and whether the wearer is included all come from
 * UAConfig.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import top.theillusivec4.curios.api.SlotContext;

public class CursedDollItem extends UAUniqueCurioItem {
    private static final MobEffect[] POOLS = new MobEffect[]{MobEffects.f_19597_, MobEffects.f_19599_, MobEffects.f_19613_, MobEffects.f_19614_, MobEffects.f_19610_, MobEffects.f_19612_, MobEffects.f_19615_, MobEffects.f_19590_, MobEffects.f_19604_, MobEffects.f_216964_};

    public CursedDollItem(Item.Properties props) {
        super(props);
    }

    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) {
            return;
        }

        LivingEntity owner = ctx.entity();
        Level level = owner.m_9236_();

        if (!level.f_46443_ && owner.m_6084_() && !owner.m_5833_()) {
            long now = level.m_46467_();
            long next = stack.m_41784_().m_128454_("ua_cursed_next");

            if (now < next) {
                return;
            }
            // The next time is written before any target is searched, so the cooldown restarts
            // even when no entity is hit. With interval 100 and now 1000, every tick until 1099
            // returns early.
            stack.m_41784_().m_128356_("ua_cursed_next", now + UAConfig.COMMON.cursedDollInterval.get());

            double radius = UAConfig.COMMON.cursedDollHeadEffectRadius.get();
            AABB box = owner.m_20191_().m_82400_(radius);
            // The wearer passes this filter only when cursedDollAffectsOwner is on. Every other
            // candidate needs m_6084_ true and m_20147_ false.
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, box, (candidate) -> {
                return candidate.m_6084_() && !candidate.m_20147_() && (candidate != owner || UAConfig.COMMON.cursedDollAffectsOwner.get());
            });
            RandomSource rand = owner.m_217043_();

            for (LivingEntity t : targets) {
                // The effect and the amplifier are drawn separately for each target, so nearby
                // entities can get different effects.
                MobEffect eff = POOLS[rand.m_188503_(POOLS.length)];
                int amplifier = rand.m_188503_(UAConfig.COMMON.cursedDollMaxLevel.get());
                MobEffectInstance cur = t.m_21124_(eff);

                // Only apply when it would not weaken or shorten an existing instance
                if (cur == null || cur.m_19564_() <= amplifier && cur.m_19557_() <= UAConfig.COMMON.cursedDollDuration.get()) {
                    t.m_7292_(new MobEffectInstance(eff, UAConfig.COMMON.cursedDollDuration.get(), amplifier, true, true, true));
                }
            }
        }
    }
}
