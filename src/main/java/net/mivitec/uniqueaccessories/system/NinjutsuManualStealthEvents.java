/*
 * Cancels a mob's switch to a player target when NinjutsuHelper.active accepts that player and the
 * player stands farther from the mob than a configured share of a range read from the mob's
 * attributes. Non-Mob entities, non-player targets and the side where f_46443_ is true are left
 * alone.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NinjutsuManualStealthEvents {

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent e) {
        LivingEntity newTgt = e.getNewTarget();
        if (!(newTgt instanceof Player player)) return;
        if (!NinjutsuHelper.active(player)) return;

        if (e.getEntity() instanceof Mob mob) {
            if (mob.m_9236_().f_46443_) return;

            double baseRange = mob.m_21133_(Attributes.f_22277_);
            // A non-positive attribute value falls back to 16, so the allowed distance never comes
            // out zero or negative from the attribute alone.
            if (baseRange <= 0.0D) baseRange = 16.0D;

            // Mobs only notice the player within a reduced share of their follow range
            double allowed = baseRange * UAConfig.COMMON.ninjutsuDetectionFactor.get();
            // distSqr is compared with allowed squared, so no square root is needed; e.g. base 16
            // and factor 0.5 give allowed 8, and any distSqr above 64 clears the new target.
            double distSqr = mob.m_20280_(player);
            if (distSqr > allowed * allowed) {
                e.setNewTarget(null);
            }
        }
    }
}
