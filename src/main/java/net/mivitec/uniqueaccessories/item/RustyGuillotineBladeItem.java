/*
 * A curio whose properties pass through m_41487_(1) and rarity RARE before they reach the base
 * constructor.
 */
package net.mivitec.uniqueaccessories.item;

import net.minecraft.world.item.Item;

public class RustyGuillotineBladeItem extends UAUniqueCurioItem {
    public RustyGuillotineBladeItem(Item.Properties props) {
        super(props.m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.RARE));
    }
}
