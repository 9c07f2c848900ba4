// Stand-in for Curios' CuriosApi: entry point to an entity's curio inventory, curio items and slot validity.
package top.theillusivec4.curios.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosHost;

public final class CuriosApi {
    /** Empty for entities without curio slots (here: everything but players). */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return LazyOptional.of(() -> CuriosHost.inventoryOf(entity));
    }

    /** The curio behaviour of a stack whose item is an ICurioItem; empty otherwise. */
    public static LazyOptional<ICurio> getCurio(ItemStack stack) {
        if (!(stack.m_41720_() instanceof ICurioItem item)) return LazyOptional.empty(); // getItem
        // Only canUnequip is passed through here; Curios also finds an ICurio offered as a stack
        // capability.
        return LazyOptional.of(() -> slotContext -> item.canUnequip(slotContext, stack));
    }

    /** Valid when the entity has the slot type and the item is in the tag curios:<slot>. */
    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) {
        ICuriosItemHandler inventory = CuriosHost.inventoryOf(slotContext.entity());
        return inventory != null && inventory.getCurios().containsKey(slotContext.identifier())
                && stack.m_204117_(ItemTags.create(new ResourceLocation("curios", slotContext.identifier()))); // is(tag)
    }
}
