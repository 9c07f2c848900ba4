/*
 * Cancels damage for an entity whose damage type is in the ninjutsu tag, provided the entity has
 * the manual active, the config option is on and f_46443_ is false. The same test runs on both the
 * attack and the hurt event, so the damage is cancelled at each stage it reaches.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NinjutsuManualBlockDamageEvents {
    private static boolean ignoresDamage(LivingEntity entity, DamageSource source) {
        // The cheap side and tag checks come first, so the equipment lookup in active() runs only
        // for tagged damage.
        return !entity.m_9236_().f_46443_
                && source.m_269533_(NinjutsuHelper.IGNORED_BLOCK_DAMAGE)
                && UAConfig.COMMON.ninjutsuIgnoreBlockDamage.get()
                && NinjutsuHelper.active(entity);
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (ignoresDamage(event.getEntity(), event.getSource())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (ignoresDamage(event.getEntity(), event.getSource())) {
            event.setCanceled(true);
        }
    }
}
