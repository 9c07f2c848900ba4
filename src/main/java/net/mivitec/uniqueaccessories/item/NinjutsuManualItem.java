/*
 * Adds a configured movement-speed bonus while the charm-slot wearer's m_6047_() is true, and 0.0
 * otherwise. It uses one MULTIPLY_BASE modifier under SPEED_UUID, which accessoryUnequip removes.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class NinjutsuManualItem extends UAUniqueCurioItem {
    private static final UUID SPEED_UUID = UUID.fromString("4d6af9cb-3c28-46b6-a2e1-3b2dc2b1aa10");

    public NinjutsuManualItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        var entity = ctx.entity();

        // There is no m_6084_ or m_5833_ check here; only the slot, the level's f_46443_ flag and
        // a null attribute stop the tick.
        if (entity.m_9236_().f_46443_) return;
        var moveSpeed = entity.m_21051_(Attributes.f_22279_);
        if (moveSpeed == null) return;

        boolean sneaking = entity.m_6047_();
        // Under MULTIPLY_BASE, a configured 0.5 adds half the base value while sneaking, and the
        // 0.0 case uses the same call.
        double sneakBonus = sneaking ? UAConfig.COMMON.ninjutsuSneakSpeed.get() : 0.0;

        UAAttributes.update(moveSpeed, SPEED_UUID, "ua.ninjutsu.sneak_speed",
                sneakBonus,
                net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_BASE);
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        var entity = ctx.entity();
        var moveSpeed = entity.m_21051_(Attributes.f_22279_);
        if (moveSpeed != null && moveSpeed.m_22111_(SPEED_UUID) != null) moveSpeed.m_22120_(SPEED_UUID);
    }
}
