// Stand-in for Curios' CuriosApi: entry point to an entity's curio inventory, curio items and slot validity.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.common.CuriosHost;

public final class CuriosApi {
    private static final Map<String, TagKey<Item>> SLOT_TAGS = new ConcurrentHashMap<>();

    private CuriosApi() {}

    /** Empty for entities without curio slots (here: everything but players). */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        ICuriosItemHandler inventory = CuriosHost.inventoryOf(entity);
        return inventory == null ? LazyOptional.empty() : LazyOptional.of(() -> inventory);
    }

    /** The curio behaviour of a stack whose item is an ICurioItem; empty otherwise. */
    public static LazyOptional<ICurio> getCurio(ItemStack stack) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof ICurioItem item)) return LazyOptional.empty(); // isEmpty, getItem
        return LazyOptional.of(() -> new ICurio() {
            @Override
            public boolean canUnequip(SlotContext slotContext) {
                return item.canUnequip(slotContext, stack);
            }
        });
    }

    /** Valid when the item is in the tag curios:<slot> and the entity has that slot. */
    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) {
        if (stack.m_41619_()) return false; // isEmpty
        ICuriosItemHandler inventory = CuriosHost.inventoryOf(slotContext.entity());
        if (inventory == null) return false;
        ICurioStacksHandler handler = inventory.getCurios().get(slotContext.identifier());
        if (handler == null || slotContext.index() < 0 || slotContext.index() >= handler.getSlots()) return false;
        TagKey<Item> tag = SLOT_TAGS.computeIfAbsent(slotContext.identifier(),
                id -> ItemTags.create(new ResourceLocation("curios", id)));
        return stack.m_204117_(tag); // is in tag
    }
}
