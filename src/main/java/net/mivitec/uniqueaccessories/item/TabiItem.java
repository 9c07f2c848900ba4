/*
 * On the server, a player wearing this in the feet slot gets a MULTIPLY_BASE movement speed
 * modifier. Its amount is the configured value while the walking conditions in the tick hold, and
 * 0.0 otherwise. Unequipping removes it.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

/** Tabi — tăng tốc độ di chuyển khi đi bộ thường trên mặt đất (không chạy nhanh, không ở trong chất lỏng, không lượn, không cưỡi). */
public class TabiItem extends UAUniqueCurioItem {

    /**
     * A fixed id lets every tick update the same modifier and lets unequip find it, apart from the
     * per-item id the base class uses.
     */
    private static final UUID SPEED_UUID = UUID.fromString("c0a0c6a0-5a4b-40a5-9d26-6e9f1c8300ab");

    public TabiItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "feet";
    }

    @Override
    protected void accessoryTick(SlotContext context, ItemStack stack) {
        if (!"feet".equals(context.identifier())) return;
        LivingEntity e = context.entity();
        if (!(e instanceof Player p) || !p.m_6084_() || p.m_5833_()) return;
        if (p.m_9236_().f_46443_) return;

        // MULTIPLY_BASE adds base times amount, so an amount of 0.1 on a base of 0.1 adds 0.01;
        // when inactive, the amount is set to 0.0 instead of the modifier being removed.
        boolean active = p.m_20096_() && !p.m_20142_() && !p.m_20072_() && !p.m_20077_() && !p.m_21255_() && !p.m_20159_();
        AttributeInstance inst = p.m_21051_(Attributes.f_22279_);
        if (inst == null) return;
        double amount = UAConfig.COMMON.tabiWalkSpeed.get();
        UAAttributes.update(inst, SPEED_UUID, "ua.tabi.walk_speed", active ? amount : 0.0, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    @Override
    protected void accessoryUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
        LivingEntity e = context.entity();
        AttributeInstance inst = e.m_21051_(Attributes.f_22279_);
        // Removes the modifier only when the instance has one under this id.
        if (inst != null && inst.m_22111_(SPEED_UUID) != null) inst.m_22120_(SPEED_UUID);
    }
}
