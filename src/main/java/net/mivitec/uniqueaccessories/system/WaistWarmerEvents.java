/*
 * Protects a Waist Warmer wearer from freezing on the server and heals and buffs the wearer on
 * waking in the morning. Freeze immunity works in two handlers under one config switch: the hurt
 * handler cancels freeze damage and clears frozen ticks, and the tick handler clears frozen ticks
 * that build up between hits. The wake handler heals by a share of maximum health, then passes
 * each buff to applyMorningEffect.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runtime rules for the Waist Warmer.
 *
 * While equipped, freeze damage and frozen ticks are cancelled. On a sleep wake in the
 * morning window, the wearer heals and temporarily receives configured speed/haste/strength buffs.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WaistWarmerEvents {

    private static boolean hasWaistWarmer(LivingEntity e) {
        return UAEquipment.isEquipped(e, UAItems.WAIST_WARMER.get());
    }

    /**
     * Prevent freeze damage while equipped.
     */
    @SubscribeEvent
    public static void onFreezeDamage(LivingHurtEvent e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        if (!UAConfig.COMMON.waistWarmerFreezeImmunity.get()) return;

        if (!hasWaistWarmer(le)) return;

        DamageSource src = e.getSource();
        // Only the vanilla freeze damage type is cancelled; other damage to the wearer goes
        // through unchanged.
        if (src.m_276093_(DamageTypes.f_268444_)) {
            e.setCanceled(true);
            le.m_146917_(0);
        }
    }

    /**
     * While equipped, keep the wearer thawed.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        // Entities with no frozen ticks return before the config and equipment lookups run.
        if (le.m_146888_() <= 0) return;
        if (!UAConfig.COMMON.waistWarmerFreezeImmunity.get()) return;

        if (!hasWaistWarmer(le)) return;

        // While equipped, always thaw immediately.
        if (le.m_146888_() > 0) {
            le.m_146917_(0);
        }
    }
    
    /**
     * Applies morning buffs when the player wakes from sleep in Minecraft's morning window.
     */
    @SubscribeEvent
    public static void onWake(PlayerWakeUpEvent e) {
        Player p = e.getEntity();
        if (p.m_9236_().f_46443_) return;
        if (!hasWaistWarmer(p)) return;

        // The remainder gives the time within the current day, so any day counts: 27000 becomes
        // 3000 and passes, while 3001 is already too late.
        long dayTime = p.m_9236_().m_46468_() % 24000L;
        if (dayTime > 3000L) return;

        // Heals a share of maximum health, so max 20 with a ratio of 0.5 restores 10.
        p.m_5634_((float) (p.m_21233_() * UAConfig.COMMON.waistWarmerHealRatio.get()));

        applyMorningEffect(p, MobEffects.f_19596_, UAConfig.COMMON.waistWarmerSpeedLevel.get());
        applyMorningEffect(p, MobEffects.f_19598_, UAConfig.COMMON.waistWarmerHasteLevel.get());
        applyMorningEffect(p, MobEffects.f_19600_, UAConfig.COMMON.waistWarmerStrengthLevel.get());
    }

    private static void applyMorningEffect(Player player, MobEffect effect, int level) {
        int duration = UAConfig.COMMON.waistWarmerBuffDuration.get();
        // Config levels count from 1 while effect amplifiers count from 0, so level 2 gives
        // amplifier 1; a level or duration of zero or less skips the effect.
        if (level <= 0 || duration <= 0) return;
        player.m_7292_(new MobEffectInstance(effect, duration, level - 1));
    }
}
