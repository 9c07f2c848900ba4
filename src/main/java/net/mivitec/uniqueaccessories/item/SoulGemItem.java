/*
 * Has only a pass-through constructor and inherits all behavior from UAUniqueCurioItem.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class SoulGemItem extends UAUniqueCurioItem {
    public SoulGemItem(Item.Properties props) {
        super(props);
    }
}
