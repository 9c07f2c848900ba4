/*
 * Checks each living tick of a wolf on the server for whether its Supreme Meat buff must end,
 * reading the expiry game tick that SupremeMeatItem keeps in the wolf's persistent data and
 * calling removeBuff to clear it.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.item.SupremeMeatItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side lifecycle handler for the temporary Supreme Meat wolf buff.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SupremeMeatEvents {

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent e) {
		if (!(e.getEntity() instanceof Wolf w)) return;

		if (w.m_9236_() instanceof ServerLevel sl) {
			if (w.m_9236_().f_46443_) return;

			CompoundTag pd = w.getPersistentData();
			long expire = pd.m_128454_(SupremeMeatItem.TAG_SM_EXPIRE);
			// A stored expiry of zero, which a missing key also reads as, means no buff is active.
			if (expire == 0L) return;

			// The buff ends early once the wolf dies, stops being tamed or is sitting.
			boolean invalidState = !w.m_6084_() || !w.m_21824_() || w.m_21825_();
			if (invalidState || sl.m_46467_() > expire) {
				SupremeMeatItem.removeBuff(w);
			}
		}
	}
}
