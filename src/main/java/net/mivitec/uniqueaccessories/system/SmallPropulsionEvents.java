/*
 * Multiplies the velocity of non-arrow projectiles owned by a player wearing the Small Propulsion
 * Device at the moment they join a level. A persistent marker stops a projectile from being scaled
 * again on any later join.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SmallPropulsionEvents {

    /**
     * Boolean marker set only after a boost is applied.
     */
    private static final String TAG_BOOSTED = "ua_spd_boosted";

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent e) {
        if (e.getLevel().m_5776_()) return;

        Entity ent = e.getEntity();
        if (!(ent instanceof Projectile proj)) return;
        if (ent instanceof AbstractArrow) return;

        if (ent.getPersistentData().m_128471_(TAG_BOOSTED)) return;

        Entity owner = proj.m_19749_();
        if (!(owner instanceof Player player)) return;

        boolean equipped = UAEquipment.isEquipped(player, UAItems.SMALL_PROPULSION_DEVICE.get());
        if (!equipped) return;

        double mult = UAConfig.COMMON.smallPropulsionMultiplier.get();
        // A multiplier of 0 or less, or one within 1e-9 of 1, changes nothing and is skipped. A
        // multiplier of 1.5 makes speed 1.5 times higher.
        if (mult <= 0.0 || Math.abs(mult - 1.0) < 1e-9) return;

        Vec3 v = ent.m_20184_();
        // A motionless projectile is skipped without the marker, so a later join may still boost
        // it.
        if (v.m_82556_() <= 0.0) return;

        ent.m_20256_(v.m_82490_(mult));
        ent.f_19812_ = true;
        // The same two flags are set as after the pull in SharpFishingHookEvents.
        ent.f_19864_ = true;
        ent.getPersistentData().m_128379_(TAG_BOOSTED, true);
    }
}
