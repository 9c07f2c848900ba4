package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Suspicious Mushroom: bonus outgoing damage while the wearer has a harmful effect, and a timed
 * healing window opened by gaining one. All state is stored as absolute world ticks in the
 * entity's persistent data.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuspiciousMushroomEvents {
    // Persistent keys
    private static final String TAG_REGEN_UNTIL   = "ua_sm_regen_until";    // long (tick)
    private static final String TAG_NEXT_PULSE    = "ua_sm_next_pulse";     // long (tick)
    private static final String TAG_COOLDOWN      = "ua_sm_cd_until";       // long (tick)

    // Healing window length and cooldown after it ends.
    private static final int HEAL_DURATION_TICKS  = 201;
    /**
     * For example, a window opened at tick 1000 runs until 1201. If it ends naturally there, the
     * cooldown lasts until 1399.
     */
    private static final int HEAL_COOLDOWN_TICKS  = 198;

    private static boolean hasMushroom(LivingEntity e) {
        return UAEquipment.isEquipped(e, UAItems.SUSPICIOUS_MUSHROOM.get());
    }

    /**
     * "When the owner deals damage while harmful effects are applied, deal extra damage."
     * Implemented as a multiplicative bonus on outgoing damage.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onLivingHurt(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;

        DamageSource src = e.getSource();
        Entity direct = src.m_7640_();
        Entity trueSrc = src.m_7639_();

        // Determine "owner deals damage" - treat attacker as the entity responsible for this hurt.
        LivingEntity attacker = null;
        // The responsible entity is preferred. The direct entity is used only if the former is not
        // living.
        if (trueSrc instanceof LivingEntity le) attacker = le;
        else if (direct instanceof LivingEntity le) attacker = le;

        if (attacker == null || !attacker.m_6084_() || attacker.m_5833_()) return;
        if (!hasMushroom(attacker)) return;

        // Any harmful active effect on the attacker.
        boolean hasNegative = false;
        // Null entries are skipped, and the scan stops at the first harmful effect.
        for (MobEffectInstance inst : attacker.m_21220_()) {
            if (inst == null) continue;
            if (inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                hasNegative = true;
                break;
            }
        }
        if (!hasNegative) return;

        double bonus = UAConfig.COMMON.mushroomDamageBonus.get(); // e.g. 0.10 = +10%
        // A bonus of zero or less leaves damage unchanged, so this config can never lower damage.
        if (bonus <= 0.0) return;

        float base = e.getAmount();
        e.setAmount((float) (base * (1.0 + bonus)));
    }

    /**
     * Passive healing:
     * - On harmful effect added (server): open a healing window unless one is already active.
     * - Each server tick during window: apply a heal pulse if next pulse is due.
     * - If owner stops wearing: window ends and a cooldown is applied to prevent spam by unequip/equip.
     * - While on cooldown: do nothing.
     */
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        if (!(le.m_9236_() instanceof ServerLevel sl)) return;
        if (!le.m_6084_() || le.m_5833_()) return;
        if (!hasMushroom(le)) return;

        MobEffectInstance inst = e.getEffectInstance();
        if (inst == null) return;
        if (inst.m_19544_().m_19483_() != MobEffectCategory.HARMFUL) return;

        long now = sl.m_46467_();
        CompoundTag pd = le.getPersistentData();

        long cdUntil = pd.m_128454_(TAG_COOLDOWN);
        // No new window opens during cooldown or while a window is open, so more harmful effects
        // never extend the current one.
        if (now < cdUntil) return;

        long regenUntil = pd.m_128454_(TAG_REGEN_UNTIL);
        if (now < regenUntil) return;

        // Open healing window.
        pd.m_128356_(TAG_REGEN_UNTIL, now + HEAL_DURATION_TICKS);
        // The first pulse comes one interval after opening, not immediately.
        pd.m_128356_(TAG_NEXT_PULSE, now + UAConfig.COMMON.mushroomHealInterval.get());
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        if (!(le.m_9236_() instanceof ServerLevel sl)) return;
        // Dead or m_5833_ entities keep their window data unchanged until they tick again in a
        // valid state.
        if (!le.m_6084_() || le.m_5833_()) return;

        CompoundTag pd = le.getPersistentData();
        long now = sl.m_46467_();

        long regenUntil = pd.m_128454_(TAG_REGEN_UNTIL);
        if (now > 0L && now < regenUntil) {
            // Must still be wearing at all times during the window.
            if (!hasMushroom(le)) {
                // Ended early: start cooldown and clear the window.
                pd.m_128473_(TAG_REGEN_UNTIL);
                pd.m_128473_(TAG_NEXT_PULSE);
                // The cooldown counts from the tick the mushroom is first found missing.
                pd.m_128356_(TAG_COOLDOWN, now + HEAL_COOLDOWN_TICKS);
                return;
            }

            long next = pd.m_128454_(TAG_NEXT_PULSE);
            // At most one pulse per tick. If the interval is 0 or less, a pulse fires on every
            // tick of the window.
            if (now >= next) {
                // Heal pulse of the configured amount.
                le.m_5634_(UAConfig.COMMON.mushroomHealAmount.get().floatValue());

                // Schedule next pulse
                long nextPulse = now + UAConfig.COMMON.mushroomHealInterval.get();
                pd.m_128356_(TAG_NEXT_PULSE, nextPulse);
            }
            return;
        }

        // Natural end-of-window: apply cooldown so re-equipping can't be used to heal again.
        if (regenUntil > 0L && now >= regenUntil) {
            pd.m_128356_(TAG_COOLDOWN, now + HEAL_COOLDOWN_TICKS);
            pd.m_128473_(TAG_REGEN_UNTIL);
            pd.m_128473_(TAG_NEXT_PULSE);
        }
    }
}
