/*
 * Curio item with no behavior of its own beyond UAUniqueCurioItem.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class GoldenEggCharmItem extends UAUniqueCurioItem {
    public GoldenEggCharmItem(Item.Properties props) {
        super(props);
    }
}
