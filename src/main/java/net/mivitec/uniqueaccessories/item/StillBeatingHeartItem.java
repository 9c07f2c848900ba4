/*
 * Curio item adding nothing to UAUniqueCurioItem beyond passing its properties through.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class StillBeatingHeartItem extends UAUniqueCurioItem {
    public StillBeatingHeartItem(Item.Properties props) {
        super(props);
    }
}
