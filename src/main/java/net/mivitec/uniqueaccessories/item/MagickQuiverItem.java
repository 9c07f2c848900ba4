/*
 * In a charm slot, adds the configured magick quiver arrow damage and arrow velocity to the
 * Attributes library's matching attributes as flat additions. Other slots get an empty multimap.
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

public class MagickQuiverItem extends UAUniqueCurioItem {
    public MagickQuiverItem(Item.Properties props) {
        super(props);
    }

    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        String slot = ctx.identifier();
        if (!"charm".equals(slot)) {
            return ImmutableMultimap.of();
        }
        // Both modifiers share the slot's uuid, which works because they sit on different
        // attributes. The config values are read again on every call.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder().put(ALObjects.Attributes.ARROW_DAMAGE.get(), new AttributeModifier(uuid, "ua.magick_quiver.arrow_damage", UAConfig.COMMON.magickQuiverArrowDamage.get(), AttributeModifier.Operation.ADDITION)).put(ALObjects.Attributes.ARROW_VELOCITY.get(), new AttributeModifier(uuid, "ua.magick_quiver.arrow_velocity", UAConfig.COMMON.magickQuiverArrowVelocity.get(), AttributeModifier.Operation.ADDITION)).build();
    }
}
