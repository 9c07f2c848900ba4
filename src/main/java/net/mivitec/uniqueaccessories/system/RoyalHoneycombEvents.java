/*
 * Spawns short-lived royal bees that fight for entities wearing the Royal Honeycomb. onHurt
 * handles three cases in order: it cancels damage a royal bee takes from its owner, it applies the
 * configured effect to non-owners a royal bee hits directly, and, when a wearer is hurt by
 * something other than a royal bee and its cooldown has passed, it spawns a bee aimed at the
 * attacker. spawnRoyalBeeTowards stores each bee's state in persistent-data tags. onBeeTick reads
 * those tags every tick to expire the bee, keep it off its owner and return it to its stored
 * target. onExperienceDrop reads the no-XP flag.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UADamage;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RoyalHoneycombEvents {

    private static final UUID BEE_AD_UUID = UUID.fromString("3a2c9e44-6f8a-4155-9b5a-9b3a0f1a1001");
    private static final UUID BEE_MS_UUID = UUID.fromString("9f0b2f77-0c3e-48a2-91b7-7f3d2c2b2002");
    private static final UUID BEE_FS_UUID = UUID.fromString("5b7a1f10-9a3d-4f5c-8e44-0ab2cc3c3003");

    /**
     * Persistent-data keys. TAG_COOLDOWN is written on the honeycomb wearer and the rest on the
     * bee. Owner and target are stored as UUIDs, and despawn and cooldown as long game-time ticks.
     */
    private static final String TAG_TARGET = "fa_target";
    private static final String TAG_ROYAL_BEE = "fa_royal_bee";
    private static final String TAG_DESPAWN_AT = "fa_despawn_at";
    private static final String TAG_BEE_NO_XP = "fa_no_xp";
    private static final String TAG_COOLDOWN = "fa_bee_cd";
    private static final String TAG_OWNER = "fa_owner";

    /**
     * Emits 12 particles with a 0.2 spread around the entity's mid-height. It is used only when a
     * royal bee expires.
     */
    private static void spawnDeathSmoke(ServerLevel level, Entity e) {
        level.m_8767_(ParticleTypes.f_123759_, e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(), 12, 0.2, 0.2, 0.2, 0.02);
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        LivingEntity victim = e.getEntity();
        if (victim.m_9236_().f_46443_) return;

        if (victim instanceof Bee bee) {
            if (isRoyalBee(bee)) {
                LivingEntity attacker = UADamage.attacker(e.getSource());
                // getOwnerUUID may return null, and equals(null) is false, so a bee with no owner
                // tag is never protected this way. Cancelling the event drops the owner's hit
                // entirely.
                if (attacker != null && attacker.m_20148_().equals(getOwnerUUID(bee))) {
                    e.setCanceled(true);
                    return;
                }
            }
        }

        // This uses the direct entity of the source rather than UADamage.attacker. The effect
        // applies only when the royal bee itself lands the hit. With no owner tag, the victim's
        // UUID never equals null, so every living victim is affected.
        Entity direct = e.getSource().m_7640_();
        if (direct instanceof Bee sourceBee && isRoyalBee(sourceBee)) {
            UUID owner = getOwnerUUID(sourceBee);
            if (!victim.m_20148_().equals(owner)) {
                if (victim.m_6084_()) {
                    // A duration of 0 or less turns the effect off. The configured level is
                    // 1-based: level 2 becomes amplifier 1.
                    if (UAConfig.COMMON.royalBeeWitherDuration.get() > 0) {
                        victim.m_7292_(new MobEffectInstance(
                                MobEffects.f_19615_,
                                UAConfig.COMMON.royalBeeWitherDuration.get(),
                                UAConfig.COMMON.royalBeeWitherLevel.get() - 1,
                                true, true, true
                        ));
                    }
                }
            }
        }

        // From here on this is the wearer's response. Self-inflicted hits are ignored. Hits by
        // royal bees are also ignored, so a bee stinging another wearer never spawns a further
        // bee.
        LivingEntity attacker = UADamage.attacker(e.getSource());
        if (attacker == null || attacker == victim) return;

        if (attacker instanceof Bee aBee && isRoyalBee(aBee)) return;

        boolean hasHoneycomb = UAEquipment.isEquipped(victim, UAItems.ROYAL_HONEYCOMB.get());
        if (!hasHoneycomb) return;

        // The cooldown is a game-time tick stored on the wearer. With a cooldown of 100, a hit at
        // tick 500 stores 600, and hits before tick 600 spawn nothing. The tick is stored before
        // spawning, so the cooldown is used up even if bee creation returns null.
        long now = victim.m_9236_().m_46467_();
        CompoundTag tag = victim.getPersistentData();
        if (now < tag.m_128454_(TAG_COOLDOWN)) return;

        tag.m_128356_(TAG_COOLDOWN, now + UAConfig.COMMON.royalBeeCooldown.get());

        spawnRoyalBeeTowards((ServerLevel) victim.m_9236_(), victim, attacker);
    }

    @SubscribeEvent
    public static void onBeeTick(LivingEvent.LivingTickEvent e) {
        // Runs for every living entity each tick, but only royal bees pass these checks. They are
        // then handled in order: expire, drop the owner as a target, reacquire the stored target,
        // and stay angry.
        if (!(e.getEntity() instanceof Bee bee)) return;
        if (bee.m_9236_().f_46443_) return;
        if (!isRoyalBee(bee)) return;

        ServerLevel level = (ServerLevel) bee.m_9236_();
        long time = level.m_46467_();
        CompoundTag pd = bee.getPersistentData();

        long despawn = pd.m_128454_(TAG_DESPAWN_AT);
        // The bee is removed on or after its stored tick, with smoke shown first.
        if (despawn <= time) {
            spawnDeathSmoke(level, bee);
            bee.m_146870_();
            return;
        }

        UUID owner = getOwnerUUID(bee);

        LivingEntity curTgt = bee.m_5448_();
        // If the bee has picked its owner as a target, the target, the m_6925_ UUID and the
        // m_7870_ value are all cleared. curTgt is nulled so the reacquire step below runs.
        if (owner != null && curTgt != null && owner.equals(curTgt.m_20148_())) {
            bee.m_6710_(null);
            bee.m_6925_(null);
            bee.m_7870_(0);
            curTgt = null;
        }

        // With no living target, the bee looks up the stored target UUID in this level. It
        // retargets only if that entity is living and is not the owner. Otherwise the bee stays
        // without a target until it expires.
        if (curTgt == null || !curTgt.m_6084_()) {
            if (pd.m_128403_(TAG_TARGET)) {
                Entity e2 = level.m_8791_(pd.m_128342_(TAG_TARGET));
                if (e2 instanceof LivingEntity tgt && (owner == null || !tgt.m_20148_().equals(owner))) {
                    curTgt = tgt;
                    bee.m_6710_(tgt);
                }
            }
        }

        // While the target lives, the bee is re-marked each tick. It passes the larger of m_6784_
        // and 20 to m_7870_, so that value never drops below 20 while a target lives.
        if (curTgt != null && curTgt.m_6084_()) {
            bee.m_21561_(true);
            bee.m_6925_(curTgt.m_20148_());
            bee.m_7870_(Math.max(bee.m_6784_(), 20));
        }
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent e) {
        LivingEntity dead = e.getEntity();
        if (dead instanceof Bee bee) {
            // Only bees carrying the no-XP flag, which spawnRoyalBeeTowards sets on every royal
            // bee, have their drop set to zero.
            if (bee.getPersistentData().m_128471_(TAG_BEE_NO_XP)) {
                e.setDroppedExperience(0);
            }
        }
    }

    /**
     * Royal status rests solely on this persistent flag. Every handler here and flightAcceleration
     * check it first.
     */
    private static boolean isRoyalBee(Bee bee) {
        return bee.getPersistentData().m_128471_(TAG_ROYAL_BEE);
    }

    // Scales flight acceleration by the ratio of current to base flying speed.
    public static float flightAcceleration(Bee bee, float original) {
        if (!isRoyalBee(bee)) return original;

        AttributeInstance speed = bee.m_21051_(Attributes.f_22280_);
        // This guard keeps the division below from using a base value near zero. A missing
        // attribute leaves the input unchanged.
        if (speed == null || speed.m_22115_() <= 1.0e-6) return original;

        // Example: base 0.6 and current value 0.9 give a ratio of 1.5, so an input of 0.1 returns
        // 0.15. The speed modifier added in spawnRoyalBeeTowards therefore also raises
        // acceleration.
        return (float) (original * speed.m_22135_() / speed.m_22115_());
    }

    /**
     * Returns null when no owner tag is stored. Callers compare in an order that tolerates null.
     */
    private static UUID getOwnerUUID(Bee bee) {
        CompoundTag pd = bee.getPersistentData();
        return pd.m_128403_(TAG_OWNER) ? pd.m_128342_(TAG_OWNER) : null;
    }

    /**
     * Builds and adds a royal bee beside the owner, aimed at the target. It returns silently if
     * the bee cannot be created.
     */
    private static void spawnRoyalBeeTowards(ServerLevel level, LivingEntity owner, LivingEntity target) {
        Bee bee = EntityType.f_20550_.m_20615_(level);
        if (bee == null) return;

        // Each horizontal axis gets a random offset within ±1 block. A random draw of 0.75 gives
        // +0.5. Height is set at 60% of the owner's height, and facing uses the owner's yaw.
        double ox = owner.m_20185_() + (owner.m_217043_().m_188500_() - 0.5) * 2.0;
        double oy = owner.m_20186_() + owner.m_20206_() * 0.6;
        double oz = owner.m_20189_() + (owner.m_217043_().m_188500_() - 0.5) * 2.0;
        bee.m_7678_(ox, oy, oz, owner.m_146908_(), 0.0f);

        // The initial m_7870_ value equals the configured lifetime, the same number used for the
        // despawn tick.
        bee.m_6710_(target);
        bee.m_21561_(true);
        bee.m_6925_(target.m_20148_());
        bee.m_7870_(UAConfig.COMMON.royalBeeLifetime.get());

        long now = level.m_46467_();
        CompoundTag pd = bee.getPersistentData();
        // The stored target lets onBeeTick re-aim the bee after it loses its live target. The
        // owner tag drives both the damage cancel and the owner-target check.
        pd.m_128379_(TAG_ROYAL_BEE, true);
        pd.m_128356_(TAG_DESPAWN_AT, now + UAConfig.COMMON.royalBeeLifetime.get());
        pd.m_128379_(TAG_BEE_NO_XP, true);
        pd.m_128362_(TAG_OWNER, owner.m_20148_());
        pd.m_128362_(TAG_TARGET, target.m_20148_());

        // Each modifier id is removed first if present, so adding it again never meets a
        // duplicate. Attack bonus is a flat ADDITION.
        AttributeInstance attackDamage = bee.m_21051_(Attributes.f_22281_);
        if (attackDamage != null) {
            if (attackDamage.m_22111_(BEE_AD_UUID) != null) attackDamage.m_22120_(BEE_AD_UUID);
            attackDamage.m_22118_(new AttributeModifier(
                    BEE_AD_UUID, "fa.royal_bee.attack_bonus",
                    UAConfig.COMMON.royalBeeAttackBonus.get(), AttributeModifier.Operation.ADDITION
            ));
        }

        AttributeInstance moveSpeed = bee.m_21051_(Attributes.f_22279_);
        if (moveSpeed != null) {
            if (moveSpeed.m_22111_(BEE_MS_UUID) != null) moveSpeed.m_22120_(BEE_MS_UUID);
            // MULTIPLY_TOTAL scales the final value by 1 plus the bonus, so a bonus of 0.5 gives
            // 1.5 times speed. Flying speed below uses the same bonus.
            moveSpeed.m_22118_(new AttributeModifier(
                    BEE_MS_UUID, "fa.royal_bee.move_speed",
                    UAConfig.COMMON.royalBeeSpeedBonus.get(), AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }

        AttributeInstance flyingSpeed = bee.m_21051_(Attributes.f_22280_);
        if (flyingSpeed != null) {
            if (flyingSpeed.m_22111_(BEE_FS_UUID) != null) flyingSpeed.m_22120_(BEE_FS_UUID);
            flyingSpeed.m_22118_(new AttributeModifier(
                    BEE_FS_UUID, "fa.royal_bee.flying_speed",
                    UAConfig.COMMON.royalBeeSpeedBonus.get(), AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }

        AttributeInstance maxHealth = bee.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            // Sets the base value to the configured health, then sets current health to the
            // resulting total so the bee starts full.
            maxHealth.m_22100_(UAConfig.COMMON.royalBeeHealth.get());
            bee.m_21153_((float) maxHealth.m_22135_());
        }

        // The bee is added only after all tags and modifiers are set, so the first tick already
        // sees a complete royal bee.
        level.m_7967_(bee);
    }
}
