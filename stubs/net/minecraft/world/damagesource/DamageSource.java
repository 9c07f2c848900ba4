// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity direct;
    @Nullable private final Entity causing;

    public DamageSource(DamageType type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public DamageType type() { return type; }

    @Nullable
    public Entity m_7640_() { return direct; } // getDirectEntity

    @Nullable
    public Entity m_7639_() { return causing; } // getEntity

    public boolean m_276093_(DamageType other) { return type == other; } // is(type)

    public boolean m_269533_(TagKey<DamageType> tag) { return tag.contains(type.id()); } // is(tag)

    public boolean bypassesArmor() { return type.bypassesArmor(); }

    /** Damage that even invulnerable entities take: a creative player's attack. */
    public boolean isCreativePlayerOrBypass() {
        // Only a creative player's hit counts; Minecraft also lets types tagged
        // bypasses_invulnerability through.
        return causing instanceof Player player && player.m_150110_().f_35937_;
    }

    @Override
    public String toString() { return "DamageSource(" + type.id() + ")"; }
}
