/*
 * Lets a player wearing the Burning Soul spend experience levels to survive a hit that would leave
 * them below 1 health. Players passing m_7500_ or m_5833_, and sources for which m_6673_ holds,
 * are ignored. UADamage.protectionCost sets the level cost, and when f_36078_ covers it, m_6749_
 * is called with the negated cost and the damage is cut so the player keeps 1 health.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UADamage;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BurningSoulEvents {

    private static boolean hasBurningSoul(Player p) {
        return UAEquipment.isEquipped(p, UAItems.BURNING_SOUL.get());
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;
        if (!hasBurningSoul(p)) return;
        if (p.m_7500_() || p.m_5833_() || p.m_6673_(e.getSource())) return;

        float current = p.m_21223_();
        float dmg = e.getAmount();
        if (dmg <= 0) return;

        // Only intervene if this damage would leave less than 1 health
        if (current - dmg >= 1.0f) return;

        int levels = UADamage.protectionCost(current, dmg, UAConfig.COMMON.burningSoulLevelCost.get());

        // A cost of 0 passes this check and still caps the damage without taking any levels.
        if (p.f_36078_ < levels) return; // not enough to intervene

        if (levels > 0) p.m_6749_(-levels);
        // Example: at 4 health taking 10 damage, the amount becomes 3, leaving 1; if health is
        // already below 1, max clamps the amount to 0.
        e.setAmount(Math.max(0f, current - 1f));
    }
}
