/*
 * Curio item whose constructor applies m_41487_(1) and EPIC rarity to its properties.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EnderLensItem extends UAUniqueCurioItem {
    public EnderLensItem(Item.Properties props) {
        super(props.m_41487_(1).m_41497_(Rarity.EPIC));
    }
}
