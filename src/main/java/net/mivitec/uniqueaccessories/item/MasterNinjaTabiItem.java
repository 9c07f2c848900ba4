/*
 * Gives a wearer in the feet slot a movement-speed modifier sized by config, refreshed on each
 * tick and taken off on unequip. Both targetSlotId and accessoryTick name the feet slot, so a copy
 * ticking in any other slot does nothing, and both hook methods use the fixed SPEED_UUID to reach
 * the same modifier.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.SlotContext;

public class MasterNinjaTabiItem extends UAUniqueCurioItem {
    /**
     * A constant UUID lets each tick refresh one modifier instead of stacking new ones, and lets
     * accessoryUnequip find it.
     */
    private static final UUID SPEED_UUID = UUID.fromString("1b0c41d8-62b0-4f8a-9b8a-6b2a0c33a9aa");

    public MasterNinjaTabiItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected String targetSlotId(net.minecraft.world.item.ItemStack stack) {
        return "feet";
    }

    @Override
    protected void accessoryTick(SlotContext ctx, net.minecraft.world.item.ItemStack stack) {
        // The tick returns early outside the feet slot, for non-players, when m_6084_ is false or
        // m_5833_ is true, and when the level's f_46443_ is set.
        if (!"feet".equals(ctx.identifier())) return;
        var entity = ctx.entity();
        if (!(entity instanceof Player player)) return;
        if (!player.m_6084_() || player.m_5833_()) return;
        if (player.m_9236_().f_46443_) return;

        // With MULTIPLY_BASE, a configured 0.25 on a base value of 0.1 adds 0.025 to the
        // attribute.
        var moveSpeed = player.m_21051_(Attributes.f_22279_);
        if (moveSpeed == null) return;

        // Walk speed bonus scales the base movement speed
        UAAttributes.update(moveSpeed, SPEED_UUID, "ua.master_ninja_tabi.walk",
                UAConfig.COMMON.masterNinjaTabiWalkSpeed.get(),
                net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_BASE);
    }

    @Override
    protected void accessoryUnequip(SlotContext ctx, net.minecraft.world.item.ItemStack newStack, net.minecraft.world.item.ItemStack stack) {
        // Removal checks neither slot nor player type, and runs only when a modifier under
        // SPEED_UUID is present.
        var moveSpeed = ctx.entity().m_21051_(Attributes.f_22279_);
        if (moveSpeed != null && moveSpeed.m_22111_(SPEED_UUID) != null) moveSpeed.m_22120_(SPEED_UUID);

    }
}
