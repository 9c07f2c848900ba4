/*
 * Declares a unique curio item whose behavior comes entirely from UAUniqueCurioItem.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class AmplifierStoneItem extends UAUniqueCurioItem {
    public AmplifierStoneItem(Item.Properties props) { super(props); }
}
