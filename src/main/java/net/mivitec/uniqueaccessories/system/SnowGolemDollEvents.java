/*
 * Listens to Forge projectile impacts and, when a snowball strikes an entity, damages that entity
 * if the snowball's owner is a living entity with SNOW_GOLEM_DOLL equipped. The amount comes from
 * UAConfig.COMMON.snowGolemDollSnowballDamage, and the damage source is built from the snowball
 * and its owner. Levels with the f_46443_ flag set are skipped.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import net.mivitec.uniqueaccessories.util.UAEquipment;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SnowGolemDollEvents {
    @SubscribeEvent
    public static void onSnowballImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof Snowball snow)) return;

        // Block hits and misses stop here, because only an entity hit carries a target.
        if (!(event.getRayTraceResult() instanceof EntityHitResult ehr)) return;
        Entity target = ehr.m_82443_();

        if (snow.m_9236_().f_46443_) return;

        Entity shooter = snow.m_19749_();
        // A null owner or one that is not living fails the pattern match and is ignored.
        if (!(shooter instanceof LivingEntity attacker)) return;

        // Only snowballs thrown by someone wearing the doll deal damage
        boolean hasDoll = UAEquipment.isEquipped(attacker, UAItems.SNOW_GOLEM_DOLL.get());
        if (!hasDoll) return;

        DamageSource src =
                snow.m_9236_()
                        .m_269111_().m_269390_(snow, attacker);

        float dmg = UAConfig.COMMON.snowGolemDollSnowballDamage.get().floatValue();
        // A configured damage of zero or less turns the effect off while the listener stays
        // registered.
        if (dmg > 0) target.m_6469_(src, dmg);
    }
}
