package net.mivitec.uniqueaccessories.loot;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class GoldenEggCharmReplace
{
    private GoldenEggCharmReplace() {}

    /**
     * Replace vanilla egg with the Golden Egg charm based on config chance.
     * Only replaces if the original drop is the vanilla egg.
     */

    public static ItemLike chooseEgg(Chicken chicken, ItemLike original)
    {
        // The client side always keeps the original item.
        if (chicken.m_9236_().f_46443_) return original;
        // Any item but this one is returned unchanged, so only that drop can become the charm.
        if (original != Items.f_42521_) return original;

        double chance = UAConfig.COMMON.goldenEggChance.get();
        // 0 or less never replaces it and 1 or more always does.
        if (chance <= 0.0) return original;
        if (chance >= 1.0) return UAItems.GOLDEN_EGG_CHARM.get();

        return (chicken.m_217043_().m_188500_() < chance) ? UAItems.GOLDEN_EGG_CHARM.get() : original;
    }
}
