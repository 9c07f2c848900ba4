/*
 * Defines a unique curio item aimed at the "charm" slot. Its tooltip adds only a gray hold-shift
 * hint to the tip list until Screen.m_96638_ returns true, and then adds a single aqua description
 * line.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ExplosiveShoesItem extends UAUniqueCurioItem {
    /**
     * The given properties pass through m_41487_(1) before they reach UAUniqueCurioItem.
     */
    public ExplosiveShoesItem(Item.Properties p) { super(p.m_41487_(1)); }
    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack,
                        @Nullable Level level,
                        List<Component> tip,
                        TooltipFlag flag) {
        // Returning right after the hint keeps the description out of the tooltip until m_96638_
        // is true.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.GRAY));
            return;
        }
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.explosive_shoes.desc1").m_130940_(ChatFormatting.AQUA));
    }
}
