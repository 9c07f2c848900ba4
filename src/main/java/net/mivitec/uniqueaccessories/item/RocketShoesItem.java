/*
 * A curio with no behavior of its own beyond naming the feet slot as its target through
 * targetSlotId.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class RocketShoesItem extends UAUniqueCurioItem {
    public RocketShoesItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected String targetSlotId(net.minecraft.world.item.ItemStack stack) {
        return "feet";
    }
}
