package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class LargePaddleItem extends UAUniqueCurioItem {
    public LargePaddleItem(Item.Properties props) {
        super(props);
    }
}
