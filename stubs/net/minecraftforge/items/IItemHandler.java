// Stand-in for Forge's IItemHandler: a fixed number of item slots that can be read, filled and emptied.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate); // returns what did not fit

    ItemStack extractItem(int slot, int amount, boolean simulate); // returns what was taken out
}
