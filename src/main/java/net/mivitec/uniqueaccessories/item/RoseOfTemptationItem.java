/*
 * A curio subclass that adds nothing and takes all its behavior from UAUniqueCurioItem.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class RoseOfTemptationItem extends UAUniqueCurioItem {
    public RoseOfTemptationItem(Item.Properties props) {
        super(props);
    }
}
