/*
 * Raises outgoing damage on the server when the attacker, found from the damage source by
 * UADamage, is alive, not a spectator, wears the Still Beating Heart and is at full health. It
 * runs at highest priority and also receives cancelled events, so handlers that run later see the
 * boosted amount.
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

/**
 * Damage bonus for damaging a living target at full health with a Still Beating Heart equipped.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StillBeatingHeartEvents {

	private static boolean hasHeart(LivingEntity e) {
		return UAEquipment.isEquipped(e, UAItems.STILL_BEATING_HEART.get());
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
	public static void onLivingHurt(LivingHurtEvent e) {
		if (e.getEntity().m_9236_().f_46443_) return;

		LivingEntity attacker = UADamage.attacker(e.getSource());
		if (attacker == null || !attacker.m_6084_() || attacker.m_5833_()) return;

		if (!hasHeart(attacker)) return;

		// "At full hp" (treat basically-full as full to avoid float edge cases)
		final float hp = attacker.m_21223_();
		final float max = attacker.m_21233_();
		// The small tolerance counts near-full health as full: with max 20, health 19.99995 still
		// passes because 19.99995 + 0.0001 is not below 20.
		if (hp + 1.0e-4f < max) return;

		final float base = e.getAmount();
		// Multiplies by one plus the configured bonus, so 10 damage with a bonus of 0.25 becomes
		// 12.5.
		final float boosted = (float) (base * (1.0D + UAConfig.COMMON.stillBeatingHeartFullHpBonus.get()));
		e.setAmount(boosted);
	}
}
