/*
 * Adds the configured block reach as an ADDITION modifier in the belt slot; the base class applies
 * it on server ticks and removes it on unequip.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import top.theillusivec4.curios.api.SlotContext;

/** Đai công cụ — tăng tầm với khối (ForgeMod.BLOCK_REACH). */
public class ToolBeltItem extends UAUniqueCurioItem {

    public ToolBeltItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext context, UUID uuid, ItemStack stack) {
        if (!"belt".equals(context.identifier())) return ImmutableMultimap.of();
        // The base class keeps the built multimap until the config revision changes, so a new
        // reach value takes effect only after that change.
        double reach = UAConfig.COMMON.toolBeltBlockReach.get();
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ForgeMod.BLOCK_REACH.get(),
                        new AttributeModifier(uuid, "ua.tool_belt.block_reach", reach, AttributeModifier.Operation.ADDITION))
                .build();
    }
}
