/*
 * Belt curio that adds a configured dodge chance while worn in a slot identified as "belt". When
 * it is unequipped, it also removes two modifiers identified by BlackBeltDodgeBuffs UUIDs, from
 * attributes f_22281_ and f_22279_, and deletes that class's TAG_UNTIL key from the wearer's
 * persistent data, before running the inherited unequip.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.system.BlackBeltDodgeBuffs;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class BlackBeltItem extends UAUniqueCurioItem {

    public BlackBeltItem(Item.Properties props) { super(props); }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext slot, UUID uuid, ItemStack stack) {
        // Outside the "belt" slot the item contributes no dodge chance.
        if (!"belt".equals(slot.identifier())) return ImmutableMultimap.of();
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ALObjects.Attributes.DODGE_CHANCE.get(),
                        new AttributeModifier(uuid, "ua.black_belt.dodge_chance", UAConfig.COMMON.blackBeltDodgeChance.get(), AttributeModifier.Operation.ADDITION))
                .build();
    }

    @Override
    protected void accessoryUnequip(SlotContext slot, ItemStack newStack, ItemStack stack) {
        LivingEntity living = slot.entity();

        AttributeInstance ad = living.m_21051_(Attributes.f_22281_);
        // The instance can be null for an entity without this attribute, and removal happens only
        // when the modifier is actually present.
        if (ad != null && ad.m_22111_(BlackBeltDodgeBuffs.UUID_AD) != null) ad.m_22120_(BlackBeltDodgeBuffs.UUID_AD);

        AttributeInstance ms = living.m_21051_(Attributes.f_22279_);
        if (ms != null && ms.m_22111_(BlackBeltDodgeBuffs.UUID_MS) != null) ms.m_22120_(BlackBeltDodgeBuffs.UUID_MS);

        // Clears the stored TAG_UNTIL key along with the modifiers, so no leftover data stays
        // behind after unequip.
        living.getPersistentData().m_128473_(BlackBeltDodgeBuffs.TAG_UNTIL);

        // The inherited unequip runs after the cleanup above.
        super.accessoryUnequip(slot, newStack, stack);
    }
}
