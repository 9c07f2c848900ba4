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
    private ItemStack[] stacks;
    // what each slot held when last ticked: the stack object and a copy of it
    private ItemStack[] previous;
    private ItemStack[] previousCopy;

    public CurioStacksHandler(LivingEntity entity, String identifier, int size) {
        this.entity = entity;
        this.identifier = identifier;
        this.stacks = filled(size);
        this.previous = filled(size);
        this.previousCopy = filled(size);
    }

    private static ItemStack[] filled(int size) {
        ItemStack[] array = new ItemStack[size];
        Arrays.fill(array, ItemStack.f_41583_); // EMPTY
        return array;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Changes the slot count; returns the stacks that no longer fit. */
    ItemStack[] resize(int size) {
        ItemStack[] dropped = stacks.length > size ? Arrays.copyOfRange(stacks, size, stacks.length) : new ItemStack[0];
        stacks = grow(stacks, size);
        previous = grow(previous, size);
        previousCopy = grow(previousCopy, size);
        return dropped;
    }

    private static ItemStack[] grow(ItemStack[] old, int size) {
        ItemStack[] array = filled(size);
        System.arraycopy(old, 0, array, 0, Math.min(old.length, size));
        return array;
    }

    @Override
    public IDynamicStackHandler getStacks() {
        return this;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || slot < 0 || slot >= stacks.length || !stacks[slot].m_41619_()) return stack; // isEmpty
        SlotContext context = new SlotContext(identifier, entity, slot, false, isVisible());
        if (!CuriosApi.isStackValid(context, stack)) return stack;
        if (stack.m_41720_() instanceof ICurioItem curio && !curio.canEquip(context, stack)) return stack; // getItem
        if (!simulate) {
            ItemStack placed = stack.m_41777_(); // copy
            placed.m_41764_(1); // setCount
            stacks[slot] = placed;
        }
        if (stack.m_41613_() <= 1) return ItemStack.f_41583_; // getCount; EMPTY
        ItemStack rest = stack.m_41777_(); // copy
        rest.m_41774_(1); // shrink
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0 || slot < 0 || slot >= stacks.length) return ItemStack.f_41583_; // EMPTY
        ItemStack current = stacks[slot];
        if (current.m_41619_()) return ItemStack.f_41583_; // isEmpty; EMPTY
        int taken = Math.min(amount, current.m_41613_()); // getCount
        if (simulate) {
            ItemStack out = current.m_41777_(); // copy
            out.m_41764_(taken); // setCount
            return out;
        }
        if (taken == current.m_41613_()) { // getCount
            stacks[slot] = ItemStack.f_41583_; // EMPTY
            return current;
        }
        ItemStack out = current.m_41777_(); // copy
        out.m_41764_(taken); // setCount
        current.m_41774_(taken); // shrink
        return out;
    }

    /** One tick for this slot type: onUnequip/onEquip where a slot's stack changed, then curioTick on each curio. */
    void tick() {
        for (int slot = 0; slot < stacks.length; slot++) {
            ItemStack stack = stacks[slot];
            SlotContext context = new SlotContext(identifier, entity, slot, false, isVisible());
            ItemStack before = previousCopy[slot];
            if (changed(previous[slot], before, stack)) {
                if (!before.m_41619_() && before.m_41720_() instanceof ICurioItem old) { // isEmpty, getItem
                    old.onUnequip(context, stack, before);
                }
                if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem now) { // isEmpty, getItem
                    now.onEquip(context, before, stack);
                }
            }
            previous[slot] = stack;
            previousCopy[slot] = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_(); // isEmpty; EMPTY; copy
            if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) { // isEmpty, getItem
                curio.curioTick(context, stack);
            }
        }
    }

    /** Same object with the same item, or an equal copy (same item, count and tag), counts as unchanged. */
    private static boolean changed(ItemStack previousStack, ItemStack previousCopy, ItemStack stack) {
        boolean wasEmpty = previousCopy.m_41619_(); // isEmpty
        boolean isEmpty = stack.m_41619_(); // isEmpty
        if (wasEmpty || isEmpty) return wasEmpty != isEmpty;
        if (previousCopy.m_41720_() != stack.m_41720_()) return true; // getItem
        if (previousStack == stack) return false;
        return previousCopy.m_41613_() != stack.m_41613_() // getCount
                || !Objects.equals(previousCopy.m_41783_(), stack.m_41783_()); // getTag
    }
}
