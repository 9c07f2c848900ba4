/*
 * Raises the damage that wearers of the Rusty Guillotine Blade deal to victims at or below a
 * configured fraction of max health. It runs at HIGHEST priority and also receives cancelled
 * events, so it changes the amount before lower-priority hurt handlers read it.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UADamage;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RustyGuillotineBladeEvents {

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onLivingHurt(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;

        LivingEntity victim = e.getEntity();
        if (victim == null || !victim.m_6084_()) return;

        double max = victim.m_21233_();
        // A non-positive max health would make the ratio meaningless, so it is skipped.
        if (max <= 0) return;
        double ratio = victim.m_21223_() / max;
        // The threshold is inclusive. 5 of 20 health gives 0.25, which passes a threshold of 0.25.
        if (ratio > UAConfig.COMMON.rustyBladeHealthThreshold.get()) return;

        LivingEntity attacker = UADamage.attacker(e.getSource());
        if (attacker == null || !attacker.m_6084_()) return;
        if (attacker.m_5833_()) return;

        boolean equipped = UAEquipment.isEquipped(attacker, UAItems.RUSTY_GUILLOTINE_BLADE.get());
        if (!equipped) return;

        float base = e.getAmount();
        if (base <= 0) return;

        // The bonus is relative. A bonus of 0.5 turns 10 damage into 15.
        float boosted = (float) (base * (1.0 + UAConfig.COMMON.rustyBladeDamageBonus.get()));
        e.setAmount(boosted);
    }
}
