/*
 * Reports whether a living entity wears an item in a Curios slot, returning false first when the
 * config disables that item; an entity with no Curios inventory counts as not wearing it.
 */
package net.mivitec.uniqueaccessories.util;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;

/** Small checks for effects that only make sense while wearing an accessory. */
public final class UAEquipment {
    private UAEquipment() {}

    public static boolean isEquipped(LivingEntity entity, Item item) {
        if (!UAConfig.isEnabled(item, entity.m_9236_().f_46443_)) {
            return false;
        }
        return CuriosApi.getCuriosInventory(entity)
                .map(curios -> curios.findFirstCurio(item).isPresent())
                .orElse(false);
    }
}
