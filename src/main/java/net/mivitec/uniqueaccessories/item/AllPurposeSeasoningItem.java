/*
 * Declares a unique curio item whose behavior comes entirely from UAUniqueCurioItem.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class AllPurposeSeasoningItem extends UAUniqueCurioItem {
    public AllPurposeSeasoningItem(Item.Properties props) { super(props); }
}
