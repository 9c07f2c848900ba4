/*
 * Gives a configured movement-speed bonus while the belt-slot wearer's m_20142_() is true, as a
 * MULTIPLY_BASE modifier under SPEED_UUID. The modifier is set to 0 otherwise and removed on
 * unequip. targetSlotId and accessoryTick both name the belt slot, and the tick skips when m_6084_
 * is false, m_5833_ is true or the level's f_46443_ is set.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class SilverCatTailItem extends UAUniqueCurioItem {
    private static final UUID SPEED_UUID = UUID.fromString("7a6f40b7-8b3c-4c3b-8f3d-3f0e6d7b9c21");

    public SilverCatTailItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"belt".equals(ctx.identifier())) return;
        var entity = ctx.entity();
        if (!entity.m_6084_() || entity.m_5833_()) return;
        if (entity.m_9236_().f_46443_) return;

        boolean sprinting = entity.m_20142_();
        var moveSpeed = entity.m_21051_(Attributes.f_22279_);
        if (moveSpeed == null) return;

        double amount = UAConfig.COMMON.silverCatTailSprintSpeed.get();
        // Passing 0 instead of skipping lets one call cover both states; with an amount of 0.3, a
        // sprint adds 30% of the base value.
        UAAttributes.update(moveSpeed, SPEED_UUID, "ua.silver_cat_tail.sprint_speed",
                sprinting ? amount : 0,
                AttributeModifier.Operation.MULTIPLY_BASE);
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        var entity = ctx.entity();
        var moveSpeed = entity.m_21051_(Attributes.f_22279_);
        // The modifier is removed only when one under SPEED_UUID is present.
        if (moveSpeed != null && moveSpeed.m_22111_(SPEED_UUID) != null) moveSpeed.m_22120_(SPEED_UUID);
    }
}
