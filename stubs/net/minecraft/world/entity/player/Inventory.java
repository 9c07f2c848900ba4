// Stand-in for Minecraft's Inventory: 36 item slots, 4 armour slots, the offhand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    public int f_35977_; // selected
    public final Player f_35978_; // player

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); } // getSelected

    ItemStack bySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> m_36056_();
            case OFFHAND -> f_35976_.get(0);
            case FEET -> f_35975_.get(0);
            case LEGS -> f_35975_.get(1);
            case CHEST -> f_35975_.get(2);
            case HEAD -> f_35975_.get(3);
        };
    }

    void setBySlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> f_35974_.set(f_35977_, stack);
            case OFFHAND -> f_35976_.set(0, stack);
            case FEET -> f_35975_.set(0, stack);
            case LEGS -> f_35975_.set(1, stack);
            case CHEST -> f_35975_.set(2, stack);
            case HEAD -> f_35975_.set(3, stack);
        }
        m_6596_();
    }

    /** Adds the stack to matching stacks, then to empty slots; the given stack shrinks by what was taken. */
    public boolean m_36054_(ItemStack stack) { // add
        if (stack.m_41619_()) return false;
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack slot = f_35974_.get(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                // The matching loop runs over the 36 item slots in index order only, whereas
                // Minecraft's add first tries the selected hotbar slot and the offhand.
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                // The whole remaining stack goes into the first empty slot, even above its max
                // stack size, whereas Minecraft fills free slots up to the max size each.
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        m_6596_();
        return stack.m_41619_();
    }

    /**
     * The empty body here keeps no change count, unlike Minecraft's setChanged, which increments
     * one.
     */
    public void m_6596_() {} // setChanged (nothing is saved here)
}
