package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Đai giữ ấm — đeo ở khe thắt lưng. */
public class WaistWarmerItem extends UAUniqueCurioItem {

    public WaistWarmerItem(Item.Properties props) {
        super(props);
    }

    /**
     * It only claims the belt slot and adds no modifiers or tick logic of its own.
     */
    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

}
