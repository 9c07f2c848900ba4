/*
 * Grants a flat mining speed bonus through the attributes library, but only while the item sits in
 * a curio slot whose identifier is "charm". The amount is read from config on each call, so a
 * config change applies the next time modifiers are requested, and it is keyed by the UUID the
 * caller supplies.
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

public class AncientChiselItem extends UAUniqueCurioItem {

    public AncientChiselItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext slot, UUID uuid, ItemStack stack) {
        // Any slot other than "charm" returns an empty map, so the item grants nothing elsewhere.
        if (!"charm".equals(slot.identifier())) return ImmutableMultimap.of();

        double amount = UAConfig.COMMON.ancientChiselMining.get();
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ALObjects.Attributes.MINING_SPEED.get(),
                        new AttributeModifier(uuid, "ua.ancient_chisel.mining_speed", amount, AttributeModifier.Operation.ADDITION))
                .build();
    }
}
