/*
 * Supplies a draw-speed bonus through the accessoryModifiers hook instead of per-tick updates. It
 * builds a one-entry immutable multimap that maps ALObjects DRAW_SPEED to an ADDITION modifier.
 */
package net.mivitec.uniqueaccessories.item;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class PowerCrystalItem extends UAUniqueCurioItem {
    public PowerCrystalItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> accessoryModifiers(
            SlotContext context,
            UUID uuid,
            ItemStack stack
    ) {
        // The UUID comes from the caller, and the amount is read from config each time the map is
        // built, so a config change takes effect in the next map built.
        return com.google.common.collect.ImmutableMultimap.of(
                ALObjects.Attributes.DRAW_SPEED.get(),
                new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                        uuid,
                        "ua.power_crystal.draw_speed",
                        UAConfig.COMMON.powerCrystalDrawSpeed.get(),
                        net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION
                )
        );
    }
}
