package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

/**
 * All behaviour is inherited from UAUniqueCurioItem; no overrides here.
 */
public class SmallPropulsionDeviceItem extends UAUniqueCurioItem {
    public SmallPropulsionDeviceItem(Item.Properties props) { super(props); }
}
