/*
 * While the stack is in a charm slot, adds the configured critical chance and critical damage to
 * the Attributes library's matching attributes as flat bonuses. Any other slot gets no modifiers.
 * Both amounts are read from UAConfig each time modifiers are requested.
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

public class DevilsEyeballItem extends UAUniqueCurioItem {
    public DevilsEyeballItem(Item.Properties props) {
        super(props);
    }

    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) {
            return ImmutableMultimap.of();
        }

        double critChance = UAConfig.COMMON.devilsEyeballCriticalChance.get();
        double critDamage = UAConfig.COMMON.devilsEyeballCriticalDamage.get();

        // Both modifiers reuse the slot's uuid, which works because each one sits on a different
        // attribute. The names only label them.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder().put(ALObjects.Attributes.CRIT_CHANCE.get(), new AttributeModifier(uuid, "ua.devils_eyeball.crit_chance", critChance, AttributeModifier.Operation.ADDITION)).put(ALObjects.Attributes.CRIT_DAMAGE.get(), new AttributeModifier(uuid, "ua.devils_eyeball.crit_damage", critDamage, AttributeModifier.Operation.ADDITION)).build();
    }
}
