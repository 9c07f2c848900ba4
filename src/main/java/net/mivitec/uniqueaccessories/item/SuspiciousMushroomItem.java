/*
 * Unique accessory that keeps all base class behavior, including the default charm slot.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class SuspiciousMushroomItem extends UAUniqueCurioItem {

    public SuspiciousMushroomItem(Item.Properties props) {
        super(props);
    }
}
