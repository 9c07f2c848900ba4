/*
 * While in a charm slot, adds fossilSharkToothPenetration to the Attributes library's armor pierce
 * attribute as a flat addition. Other slots get an empty multimap.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class FossilSharkTeethItem extends UAUniqueCurioItem {
    public FossilSharkTeethItem(Item.Properties props) {
        super(props);
    }

    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) {
            return ImmutableMultimap.of();
        }
        // The value is fetched on every call, so a changed config takes effect the next time this
        // method runs.
        double pierce = UAConfig.COMMON.fossilSharkToothPenetration.get();

        return ImmutableMultimap.<Attribute, AttributeModifier>builder().put(ALObjects.Attributes.ARMOR_PIERCE.get(), new AttributeModifier(uuid, "ua.fossil_shark_tooth.armor_pierce", pierce, AttributeModifier.Operation.ADDITION)).build();
    }
}
