/*
 * Adds no overrides, so it relies wholly on UAUniqueCurioItem's behavior.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class RoyalHoneycombItem extends UAUniqueCurioItem {
    public RoyalHoneycombItem(Item.Properties props) { super(props); }
}
