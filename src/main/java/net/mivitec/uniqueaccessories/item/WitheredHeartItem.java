/*
 * While worn in the default charm slot by a living non-spectator, on the server, this holds max
 * health at one through a MULTIPLY_TOTAL modifier recalculated each tick, and cuts current health
 * down to one. Unequipping removes the modifier.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Trái tim khô héo — giữ máu tối đa ở 1 bằng một modifier MULTIPLY_TOTAL,
 * và giữ máu hiện tại không vượt quá 1.
 */
public class WitheredHeartItem extends UAUniqueCurioItem {

    /**
     * A fixed id lets each tick find and replace its own modifier and lets unequip remove it.
     */
    private static final java.util.UUID CLAMP_UUID =
            java.util.UUID.fromString("3a3a1ec2-2aa8-4d0e-9f3a-3e6c6943a101");

    public WitheredHeartItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected void accessoryTick(SlotContext context, ItemStack stack) {
        if (!"charm".equals(context.identifier())) return;
        LivingEntity e = context.entity();
        if (!e.m_6084_() || e.m_5833_()) return;
        if (e.m_9236_().f_46443_) return;
        AttributeInstance inst = e.m_21051_(Attributes.f_22276_);
        if (inst == null) return;
        AttributeModifier prev = inst.m_22111_(CLAMP_UUID);
        // The value comes from UAAttributes.valueWithout called with the clamp id, and the factor
        // below is derived from it.
        double v = UAAttributes.valueWithout(inst, CLAMP_UUID);
        // The floor avoids division by zero or a negative base; at 0.001 the factor becomes 999.
        if (v <= 0.001) v = 0.001;
        // v * (1 + m) == 1
        double m = 1.0 / v - 1.0;
        // The tolerance skips replacing the modifier on ticks where the needed factor has not
        // changed.
        boolean needUpdate = prev == null
                || Math.abs(prev.m_22218_() - m) > 1e-9;
        if (needUpdate) {
            // The old modifier is removed before the new one with the same id is added.
            if (prev != null) inst.m_22130_(prev);
            inst.m_22118_(new AttributeModifier(
                    CLAMP_UUID, "ua.withered_heart.clamp", m, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        // Lowering max health does not lower current health here, so it is set to one directly.
        if (e.m_21223_() > 1.0f) e.m_21153_(1.0f);
    }

    @Override
    protected void accessoryUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
        LivingEntity e = context.entity();
        AttributeInstance inst = e.m_21051_(Attributes.f_22276_);
        if (inst == null) return;
        AttributeModifier prev = inst.m_22111_(CLAMP_UUID);
        // Max health recovers once the modifier is removed, but current health is not raised.
        if (prev != null) inst.m_22130_(prev);
    }
}
