package net.mivitec.uniqueaccessories.util;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

/** Helpers for interpreting incoming damage sources. */
public final class UADamage {
    private UADamage() {}

    /**
     * Resolves the entity responsible for the damage source.
     *
     * <p>Projectiles are followed to their owner, while ordinary melee damage uses the causing
     * entity.</p>
     */
    @Nullable
    public static LivingEntity attacker(DamageSource source) {
        Entity direct = source.m_7640_();
        if (direct instanceof Projectile projectile
                && projectile.m_19749_() instanceof LivingEntity owner) {
            return owner;
        }

        if (source.m_7639_() instanceof LivingEntity cause) {
            return cause;
        }

        return direct instanceof LivingEntity living ? living : null;
    }

    /**
     * Calculates the charged points needed to protect the bearer from a damage amount.
     *
     * <p>Only the damage that would take the bearer below one health point is charged. The result
     * is capped at {@link Integer#MAX_VALUE}.</p>
     *
     * @param health the bearer's health before the damage event is applied
     * @param damage the incoming damage amount
     * @param pointsPerDamage the configured charge cost for each prevented damage point
     * @return the charge cost, or zero when the hit is not protected
     */
    public static int protectionCost(float health, float damage, double pointsPerDamage) {
        double safeHealth = Math.max(0.0, health - 1.0);
        double protectedDamage = Math.max(0.0, damage - safeHealth);
        double legacyProtectedDamage = Math.ceil(damage) - Math.ceil(health) + 1.0;
        if (legacyProtectedDamage > 0.0) {
            protectedDamage = Math.min(protectedDamage, legacyProtectedDamage);
        }
        return (int) Math.min(Integer.MAX_VALUE, Math.ceil(protectedDamage * pointsPerDamage));
    }
}
