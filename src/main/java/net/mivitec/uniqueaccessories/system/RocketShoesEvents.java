/*
 * Runs a server-side rocket boost at the end of each player tick for players wearing the rocket
 * shoes. Five persistent-data keys hold the boost time left, a streak counter, a growing bonus
 * thrust, the game time until which sneakHeld counts as true, and whether a release has been seen.
 * TAG_ACTIVE_UNTIL is only read here, so whatever writes it decides when boosting can happen. Each
 * boosting tick either adds look-direction acceleration on the gliding branch or raises vertical
 * speed toward a capped target. It then lowers f_19789_, spends one tick of remain, and plays a
 * sound and exhaust particles.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RocketShoesEvents {

    private static final String TAG_REMAIN = "ua_rs_remain";
    private static final String TAG_CONT   = "ua_rs_continuous";
    private static final String TAG_BONUS  = "ua_rs_bonus";

    private static final String TAG_ACTIVE_UNTIL = "ua_rs_active_until";
    private static final String TAG_SEEN_RELEASE = "ua_rs_seen_release";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (!(p.m_9236_() instanceof ServerLevel level)) return;

        CompoundTag data = p.getPersistentData();

        // Unequipping removes all five keys, so nothing carries over to the next time the shoes
        // are worn.
        if (!UAEquipment.isEquipped(p, UAItems.ROCKET_SHOES.get())) {
            data.m_128473_(TAG_REMAIN);
            data.m_128473_(TAG_CONT);
            data.m_128473_(TAG_BONUS);
            data.m_128473_(TAG_ACTIVE_UNTIL);
            data.m_128473_(TAG_SEEN_RELEASE);
            return;
        }

        int remain = data.m_128451_(TAG_REMAIN);
        int cont   = data.m_128451_(TAG_CONT);
        double bonus = data.m_128459_(TAG_BONUS);
        boolean seenRelease = data.m_128471_(TAG_SEEN_RELEASE);

        long now = level.m_46467_();
        // sneakHeld is true only while now is strictly before the stored game time.
        boolean sneakHeld = now < data.m_128454_(TAG_ACTIVE_UNTIL);

        // When m_20096_ holds, remain refills to the configured maximum and cont, bonus and
        // seenRelease reset. Each key is written only when its value differs.
        if (p.m_20096_()) {
            int max = UAConfig.COMMON.rocketShoesMaxTicks.get();
            if (remain != max) data.m_128405_(TAG_REMAIN, max);
            if (cont != 0) data.m_128405_(TAG_CONT, 0);
            if (bonus != 0.0D) data.m_128347_(TAG_BONUS, 0.0D);
            if (seenRelease) data.m_128379_(TAG_SEEN_RELEASE, false);
            return;
        }

        // A tick without sneakHeld records a release and drops the streak and bonus but keeps
        // remain, so boost time spent stays spent until the refill branch above.
        if (!sneakHeld) {
            if (!seenRelease) data.m_128379_(TAG_SEEN_RELEASE, true);
            if (cont != 0) data.m_128405_(TAG_CONT, 0);
            if (bonus != 0.0D) data.m_128347_(TAG_BONUS, 0.0D);
            return;
        }

        boolean gliding = p.m_21255_();
        if (!gliding) {
            // With rocketShoesRequireRelease on, a non-gliding boost needs sneakHeld to go false
            // at least once after the last refill. The gliding branch skips this requirement.
            if (!seenRelease && UAConfig.COMMON.rocketShoesRequireRelease.get()) return;
        }

        // If remain is used up or any of these entity checks fails, the tick returns before
        // anything is written, so cont and bonus keep their values.
        if (remain <= 0 || !p.m_6084_() || p.m_5833_() || p.m_20072_() || p.m_20077_() || p.m_20159_()) return;

        cont++;

        double max = UAConfig.COMMON.rocketShoesBonusMaximum.get();
        double step = UAConfig.COMMON.rocketShoesBonusStep.get();
        // Bonus grows by step on each boosting tick up to max; e.g. step 0.02 and max 0.1 reach
        // the cap on the fifth tick.
        bonus = Math.min(max, bonus + step);

        Vec3 m = p.m_20184_();

        if (gliding) {
            Vec3 look = p.m_20154_();
            double accel = UAConfig.COMMON.rocketShoesGlideAcceleration.get();
            double cap = UAConfig.COMMON.rocketShoesGlideSpeedCap.get();
            Vec3 add = look.m_82490_(accel);
            Vec3 newV = m.m_82549_(add);
            double curSpeed = m.m_82553_();
            // The limit is the larger of the current speed and cap, so a player already faster
            // than cap is not slowed, only kept from gaining more. Direction can still change.
            double limit = Math.max(curSpeed, cap);
            if (newV.m_82556_() > limit * limit) {
                newV = newV.m_82541_().m_82490_(limit);
            }
            p.m_20256_(newV);
        } else {
            // Target vertical speed is the current y plus base thrust and bonus, held at or below
            // rocketShoesVelocityCap.
            double target = Math.min(m.f_82480_ + UAConfig.COMMON.rocketShoesBaseThrust.get() + bonus, UAConfig.COMMON.rocketShoesVelocityCap.get());
            double lerpFactor = 0.45D;
            // pushY is the Mth result minus the current y. It is applied only when it is upward
            // and above 1.0E-6, so velocity is left untouched once y meets or passes target.
            double pushY = Mth.m_14139_(lerpFactor, m.f_82480_, target) - m.f_82480_;
            if (pushY > 1.0E-6) p.m_20256_(m.m_82520_(0.0D, pushY, 0.0D));
        }

        p.f_19812_ = true;
        p.f_19864_ = true;
        float fallReduction = UAConfig.COMMON.rocketShoesFallReduction.get().floatValue();
        // After 20 straight boosting ticks, on even game times, a positive reduction is raised to
        // at least 1; e.g. config 0.5 removes 0.5 on odd ticks and 1 on even ticks. The result is
        // clamped at zero.
        if (fallReduction > 0 && cont >= 20 && (now & 1L) == 0L) fallReduction = Math.max(1f, fallReduction);
        p.f_19789_ = Math.max(0f, p.f_19789_ - fallReduction);

        // Only a tick that boosts spends remain, one per tick.
        data.m_128405_(TAG_REMAIN, remain - 1);
        data.m_128405_(TAG_CONT, cont);
        data.m_128347_(TAG_BONUS, bonus);

        level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 0.4F, 1.1F);
        sendExhaust(level, p);
    }

    private static void sendExhaust(ServerLevel level, Player p) {
        Vec3 look = p.m_20252_(1.0F);
        // Keeps only the horizontal part of look. Looking straight up or down leaves near-zero
        // length, so a fixed direction is used instead to keep normalising defined.
        Vec3 back = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        if (back.m_82556_() < 1.0E-6) back = new Vec3(0.0D, 0.0D, 1.0D);
        back = back.m_82541_();

        // Sideways offset so one plume comes out of each shoe
        double spread = 0.2D;
        // (-z, x) is perpendicular to back in the horizontal plane, scaled by 0.2, so the two
        // plumes sit 0.4 apart.
        double offX = (-back.f_82481_) * spread;
        double offZ = ( back.f_82479_) * spread;

        double y = p.m_20186_() - 0.15D;

        // side takes -1 then 1, one pass per shoe.
        for (int side = -1; side <= 1; side += 2) {
            double x = p.m_20185_() + side * offX;
            double z = p.m_20189_() + side * offZ;
            level.m_8767_(ParticleTypes.f_123744_, x, y, z, 2, 0.001D, 0.01D, 0.001D, -0.07D);
            level.m_8767_(ParticleTypes.f_123762_, x, y, z, 1, 0.001D, 0.01D, 0.001D, -0.042D);
        }
    }
}
