/*
 * Adds Sharp Fishing Hook effects for players wearing it. The impact handler damages living
 * entities the hook hits. enhanceCast, beforeReel and afterReel are public hooks for callers at
 * cast time and around reeling. damage is shared by the impact path and beforeReel, and afterReel
 * adds a pull toward the owner.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories")
public final class SharpFishingHookEvents {
    private SharpFishingHookEvents() {
    }

    private static boolean hasSharpHook(Player player) {
        return UAEquipment.isEquipped(player, UAItems.SHARP_FISHING_HOOK.get());
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || !(event.getProjectile() instanceof FishingHook hook)) {
            return;
        }
        if (!(event.getRayTraceResult() instanceof EntityHitResult hit)
                || !(hit.m_82443_() instanceof LivingEntity target)) {
            return;
        }

        Player owner = hook.m_37168_();
        if (owner != null && hasSharpHook(owner)) {
            damage(owner, target);
        }
    }

    public static void enhanceCast(FishingHook hook, Player player) {
        if (hasSharpHook(player)) {
            // The velocity is multiplied by 1 plus the bonus, so 0.25 gives 1.25 times speed. The
            // bonus is read through UAConfig.value with the hook level's f_46443_ flag.
            hook.m_20256_(hook.m_20184_().m_82490_(1.0
                    + UAConfig.value(UAConfig.COMMON.sharpFishingHookCastSpeedBonus, hook.m_9236_().f_46443_)));
        }
    }

    public static void beforeReel(FishingHook hook, Entity hooked) {
        Player owner = hook.m_37168_();
        if (hook.m_9236_().f_46443_ || owner == null || !hasSharpHook(owner) || !(hooked instanceof LivingEntity target) || !target.m_6084_()) {
            return;
        }

        // Velocity is captured before the hit. Afterwards the x and z parts are restored while y
        // keeps the value it has after damage, so the hit leaves horizontal motion unchanged.
        Vec3 velocity = target.m_20184_();
        damage(owner, target);
        target.m_20334_(velocity.f_82479_, target.m_20184_().f_82480_, velocity.f_82481_);
    }

    public static void afterReel(FishingHook hook, Entity hooked) {
        Player owner = hook.m_37168_();
        if (hook.m_9236_().f_46443_ || owner == null || !hasSharpHook(owner) || !(hooked instanceof LivingEntity target) || !target.m_6084_()) {
            return;
        }

        Vec3 vanillaVelocity = target.m_20184_();
        Vec3 difference = owner.m_20182_().m_82546_(target.m_20182_());
        double horizontalDistance = difference.m_165924_();
        double force = UAConfig.COMMON.sharpFishingHookPullBonus.get();
        // Vertical pull is the normalized y difference times force, but never below 0.05 while
        // force is positive. An owner below the target still gets a small lift.
        double verticalForce = force > 0.0 && difference.m_82556_() > 1.0e-6
                ? Math.max(difference.f_82480_ / difference.m_82553_() * force, 0.05)
                : 0.0;
        // Example: a difference of (3, 4, 0) with force 0.5 gives a horizontal distance of 3 and a
        // length of 5, so the extra is (0.5, 0.4, 0). With no horizontal distance, only the
        // vertical part is added.
        Vec3 extra = horizontalDistance > 1.0e-6
                ? new Vec3(difference.f_82479_ / horizontalDistance * force, verticalForce, difference.f_82481_ / horizontalDistance * force)
                : new Vec3(0.0, verticalForce, 0.0);
        target.m_20256_(vanillaVelocity.m_82549_(extra));
        // Sets f_19864_ and f_19812_ after changing velocity, as SmallPropulsionEvents does too.
        target.f_19864_ = true;
        target.f_19812_ = true;
    }

    private static void damage(Player owner, LivingEntity target) {
        float damage = UAConfig.COMMON.sharpFishingHookDamage.get().floatValue();
        // A configured damage of 0 or less disables the hit. The source is built from the owner.
        if (damage > 0.0F) {
            target.m_6469_(owner.m_269291_().m_269075_(owner), damage);
        }
    }
}
