/*
 * Heals a player who kills a non-player living entity while wearing the Soul Gem, by the
 * configured amount. Only a Player returned by the death source's m_7639_ counts as the killer.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SoulGemEvents {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent e) {
        LivingEntity victim = e.getEntity();
        if (victim.m_9236_().f_46443_) return;

        // Player deaths never trigger healing, even when another player is the killer.
        if (victim instanceof Player) return;

        Entity src = e.getSource().m_7639_();
        if (!(src instanceof Player player)) return;

        boolean equipped = UAEquipment.isEquipped(player, UAItems.SOUL_GEM.get());
        if (!equipped) return;

        float heal = UAConfig.COMMON.soulGemHeal.get().floatValue();
        // A heal of 0 or less disables the effect.
        if (heal > 0.0f) {
            player.m_5634_(heal);
        }
    }
}
