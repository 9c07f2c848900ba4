/*
 * Declares only a constructor and inherits everything from UAUniqueCurioItem.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class SharpFishingHookItem extends UAUniqueCurioItem {
    public SharpFishingHookItem(Item.Properties props) { super(props); }
}
