// Stand-in for Minecraft's DamageTypeTags: the vanilla damage type tags the mod reads, with their vanilla members.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /**
     * Vanilla's tag also holds mob_projectile and wither_skull.
     */
    public static final TagKey<DamageType> f_268524_ = vanilla("is_projectile", "arrow", "thrown", "trident", "fireball"); // IS_PROJECTILE
    public static final TagKey<DamageType> f_268549_ = vanilla("is_fall", "fall"); // IS_FALL

    private DamageTypeTags() {}

    private static TagKey<DamageType> vanilla(String name, String... members) {
        TagKey<DamageType> tag = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", name));
        TagKey.bind(tag, List.of(members).stream().map(id -> new ResourceLocation("minecraft", id)).toList());
        return tag;
    }
}
