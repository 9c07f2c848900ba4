// Stand-in for Minecraft's DamageSources: factory of the damage sources the mod and the host use.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269264_() { return new DamageSource(DamageTypes.GENERIC, null, null); } // generic

    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player, player); } // playerAttack

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268566_, mob, mob); } // mobAttack

    public DamageSource m_269390_(Entity projectile, @Nullable Entity owner) { return new DamageSource(DamageTypes.f_268679_, projectile, owner); } // thrown

    /**
     * Builds a new source on every call, while Minecraft hands out one cached fall source per
     * DamageSources.
     */
    public DamageSource m_268989_() { return new DamageSource(DamageTypes.f_268671_, null, null); } // fall

    public DamageSource m_269063_() { return new DamageSource(DamageTypes.f_268444_, null, null); } // freeze

    public DamageSource source(DamageType type) { return new DamageSource(type, null, null); }
}
