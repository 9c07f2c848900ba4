// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0); // EMPTY

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * An air stack with a positive count is not empty here, unlike Minecraft, where an air stack
     * is always empty.
     */
    public boolean m_41619_() { return this == f_41583_ || item == null || count <= 0; } // isEmpty

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; } // getItem

    public boolean m_150930_(Item other) { return m_41720_() == other; } // is(item)

    public boolean m_204117_(TagKey<Item> tagKey) { return !m_41619_() && tagKey.contains(ForgeRegistries.ITEMS.getKey(item)); } // is(tag)

    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount

    public void m_41764_(int count) { this.count = count; } // setCount

    public void m_41769_(int amount) { count += amount; } // grow

    public void m_41774_(int amount) { count -= amount; } // shrink

    public int m_41741_() { return m_41720_().m_41459_(); } // getMaxStackSize

    /**
     * An empty tag still counts, unlike Minecraft, which needs a non-empty tag.
     */
    public boolean m_41782_() { return tag != null && !m_41619_(); } // hasTag

    @Nullable
    public CompoundTag m_41783_() { return tag; } // getTag

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public boolean m_41614_() { return m_41720_().m_41472_(); } // isEdible

    public int m_41779_() { return m_41720_().m_8105_(this); } // getUseDuration

    public UseAnim m_41780_() { return m_41720_().m_6164_(this); } // getUseAnimation

    public boolean m_41781_() { return m_41720_().m_5561_(this); } // useOnRelease

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
