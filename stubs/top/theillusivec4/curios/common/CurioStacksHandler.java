// Stand-in for Curios' stacks handler: the slots of one curio type, each holding one stack, with what each held last tick.
package top.theillusivec4.curios.common;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler, IDynamicStackHandler {
    private final LivingEntity entity;
    private final String identifier;
    private final ItemStack[] stacks;
    // what each slot held when last ticked: the stack object and a copy of it
    private final ItemStack[] previous;
    private final ItemStack[] previousCopy;

    public CurioStacksHandler(LivingEntity entity, String identifier, int size) {
        this.entity = entity;
        this.identifier = identifier;
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_); // EMPTY
        previous = stacks.clone();
        previousCopy = stacks.clone();
    }

    /**
     * Always a non-cosmetic slot, since this stub keeps no cosmetic stacks, unlike Curios.
     */
    SlotContext context(int slot) { return new SlotContext(identifier, entity, slot, false, isVisible()); }

    @Override
    public IDynamicStackHandler getStacks() { return this; }

    @Override
    public boolean isVisible() { return true; }

    @Override
    public int getSlots() { return stacks.length; }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

    /** One item per slot, only into an empty slot, only when valid for the slot and the curio can be equipped. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        SlotContext context = context(slot);
        if (stack.m_41619_() || !stacks[slot].m_41619_() || !CuriosApi.isStackValid(context, stack) // isEmpty
                || stack.m_41720_() instanceof ICurioItem curio && !curio.canEquip(context, stack)) return stack; // getItem
        if (!simulate) {
            stacks[slot] = stack.m_41777_(); // copy
            stacks[slot].m_41764_(1); // setCount
        }
        ItemStack rest = stack.m_41777_(); // copy
        rest.m_41774_(1); // shrink
        return rest.m_41619_() ? ItemStack.f_41583_ : rest; // isEmpty; EMPTY
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack current = stacks[slot];
        int taken = Math.min(amount, current.m_41613_()); // getCount
        if (taken <= 0) return ItemStack.f_41583_; // EMPTY
        ItemStack out = current.m_41777_(); // copy
        out.m_41764_(taken); // setCount
        if (!simulate) {
            if (taken == current.m_41613_()) stacks[slot] = ItemStack.f_41583_; // getCount; EMPTY
            else current.m_41774_(taken); // shrink
        }
        return out;
    }

    /** One tick for this slot type: onUnequip where a slot's stack changed, then curioTick on each curio. */
    void tick() {
        for (int slot = 0; slot < stacks.length; slot++) {
            ItemStack stack = stacks[slot];
            ItemStack before = previousCopy[slot];
            SlotContext context = context(slot);
            // Only onUnequip fires on a change here; Curios also calls onEquip for the new stack.
            if (changed(previous[slot], before, stack) && before.m_41720_() instanceof ICurioItem old) { // getItem
                old.onUnequip(context, stack, before);
            }
            previous[slot] = stack;
            previousCopy[slot] = stack.m_41777_(); // copy
            if (stack.m_41720_() instanceof ICurioItem curio) curio.curioTick(context, stack); // getItem
        }
    }

    /** The same object with the same item, or an equal copy (same item, count and tag), counts as unchanged. */
    private static boolean changed(ItemStack previousStack, ItemStack before, ItemStack stack) {
        if (before.m_41619_() || stack.m_41619_()) return before.m_41619_() != stack.m_41619_(); // isEmpty
        return before.m_41720_() != stack.m_41720_() || previousStack != stack // getItem
                && (before.m_41613_() != stack.m_41613_() || !Objects.equals(before.m_41783_(), stack.m_41783_())); // getCount, getTag
    }
}
