/*
 * Unique curio item that only overrides targetSlotId, always reporting "feet"; the rest comes from
 * UAUniqueCurioItem.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AnkletOfFortuneItem extends UAUniqueCurioItem {
    public AnkletOfFortuneItem(Item.Properties props) { super(props); }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "feet";
    }
}
