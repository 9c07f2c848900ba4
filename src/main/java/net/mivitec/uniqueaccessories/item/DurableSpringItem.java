/*
 * Adds the durableSpringMovementSpeed bonus to attribute f_22279_ when worn in the feet slot,
 * which targetSlotId also returns as the item's slot. Other slots get an empty map.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class DurableSpringItem extends UAUniqueCurioItem implements ICurioItem {
    private static final UUID SPEED_UUID = UUID.fromString("a9bfbd8c-2f2f-4183-8cc2-4a6b8f2a6b10");

    public DurableSpringItem(Item.Properties props) {
        super(props);
    }

    protected String targetSlotId(ItemStack stack) {
        return "feet";
    }

    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        if (!"feet".equals(ctx.identifier())) {
            return HashMultimap.create();
        }
        double add = UAConfig.COMMON.durableSpringMovementSpeed.get();
        HashMultimap<Attribute, AttributeModifier> map = HashMultimap.create();
        // Keyed by the fixed SPEED_UUID instead of the uuid argument, so the modifier keeps one
        // identity whichever slot it comes from. MULTIPLY_BASE adds base times amount, so 0.2 on a
        // base of 0.1 adds 0.02.
        map.put(Attributes.f_22279_, new AttributeModifier(SPEED_UUID, "ua.durable_spring.speed", add, AttributeModifier.Operation.MULTIPLY_BASE));

        return map;
    }
}
