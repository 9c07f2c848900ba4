/*
 * Decides when the ninjutsu manual is in effect for an entity, and which block contacts that
 * entity may ignore. active requires a living entity for which m_6047_() holds and which has the
 * manual equipped. ignoresContact builds on it: webs, sweet berry bushes and powder snow depend on
 * one config switch, and pressure plates and tripwire on another. IGNORED_BLOCK_DAMAGE names the
 * damage type tag that the block-damage handler tests.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.WebBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class NinjutsuHelper {
    /**
     * Which damage types belong to this tag is set by data under the mod's namespace, not in code.
     */
    public static final TagKey<DamageType> IGNORED_BLOCK_DAMAGE = TagKey.m_203882_(Registries.f_268580_,
            new ResourceLocation("uniqueaccessories", "ninjutsu_ignored_block_damage"));

    private NinjutsuHelper() {}

    public static boolean active(Entity e) {
        if (!(e instanceof LivingEntity le)) return false;
        if (!le.m_6047_()) return false;
        return UAEquipment.isEquipped(le, UAItems.NINJUTSU_MANUAL.get());
    }

    public static boolean ignoresContact(Entity e, BlockState state) {
        if (!active(e)) return false;
        Block block = state.m_60734_();
        boolean clientSide = e.m_9236_().f_46443_;
        // Each config read passes the entity's f_46443_ flag as clientSide.
        if (block instanceof WebBlock || block instanceof SweetBerryBushBlock || block instanceof PowderSnowBlock) {
            return UAConfig.value(UAConfig.COMMON.ninjutsuIgnoreSlowing, clientSide);
        }
        // Any block outside the two groups is never ignored, whatever the config says.
        return (block instanceof BasePressurePlateBlock || block instanceof TripWireBlock)
                && UAConfig.value(UAConfig.COMMON.ninjutsuIgnoreBlockTriggers, clientSide);
    }
}
