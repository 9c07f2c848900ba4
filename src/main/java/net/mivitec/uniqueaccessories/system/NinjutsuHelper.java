package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class NinjutsuHelper {
    public static final TagKey<DamageType> IGNORED_BLOCK_DAMAGE = TagKey.m_203882_(Registries.f_268580_,
            new ResourceLocation("uniqueaccessories", "ninjutsu_ignored_block_damage"));

    private NinjutsuHelper() {}

    public static boolean active(Entity e) {
        if (!(e instanceof LivingEntity le)) return false;
        if (!le.m_6047_()) return false;
        return UAEquipment.isEquipped(le, UAItems.NINJUTSU_MANUAL.get());
    }
}
