/*
 * Raises damage dealt by a player wearing the Bloody Knife when the hit comes from behind the
 * victim. onHurt finds that player through resolvePlayerAttacker, which prefers a projectile's
 * player owner over the source's m_7639_ entity. isBehind then compares the victim's horizontal
 * facing with the horizontal direction to the projectile or attacker, and a passing hit has its
 * amount multiplied by 1 plus bloodyKnifeDamageBonus.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BloodyKnifeEvents {

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        LivingEntity victim = e.getEntity();
        if (victim.m_9236_().f_46443_) return;

        // Identify player attacker (melee or projectile)
        Player attacker = resolvePlayerAttacker(e);
        if (attacker == null || !attacker.m_6084_() || attacker.m_5833_()) return;

        boolean hasKnife = UAEquipment.isEquipped(attacker, UAItems.BLOODY_KNIFE.get());
        if (!hasKnife) return;

        // Check if attacker is behind the victim
        if (!isBehind(victim, e)) return;

        double bonus = UAConfig.COMMON.bloodyKnifeDamageBonus.get();
        if (bonus <= 0) return;

        // Example: a bonus of 0.5 turns 8 damage into 8 * 1.5 = 12.
        e.setAmount((float)(e.getAmount() * (1.0 + bonus)));
    }

    private static Player resolvePlayerAttacker(LivingHurtEvent e) {
        // melee
        Entity src = e.getSource().m_7639_();
        // projectile
        Entity direct = e.getSource().m_7640_();
        // Checked first, so a projectile whose m_19749_ owner is a player credits that player
        // whatever m_7639_ returns.
        if (direct instanceof Projectile proj && proj.m_19749_() instanceof Player shooter) return shooter;
        if (src instanceof Player player) return player;
        return null;
    }

    private static boolean isBehind(LivingEntity victim, LivingHurtEvent e) {
        // Victim forward (XZ)
        Vec3 facing = victim.m_20252_(1.0F);
        facing = new Vec3(facing.f_82479_, 0, facing.f_82481_);
        // When the horizontal part of the facing has a squared length below 1.0E-6 there is no
        // usable direction, and the hit is not treated as from behind.
        if (facing.m_82556_() < 1.0E-6) return false;
        facing = facing.m_82541_();

        // Vector to attacker (or to projectile)
        Vec3 targetPos = null;
        Entity direct = e.getSource().m_7640_();
        // The direct entity is tried first, so for projectiles the angle is taken from the
        // projectile's position, not from where the shooter stands.
        if (direct != null) {
            targetPos = direct.m_20182_();
        } else if (e.getSource().m_7639_() != null) {
            targetPos = e.getSource().m_7639_().m_20182_();
        }
        if (targetPos == null) return false;

        Vec3 dir = new Vec3(targetPos.f_82479_ - victim.m_20185_(), 0, targetPos.f_82481_ - victim.m_20189_());
        // An attacker at the victim's own x and z gives no direction and counts as not behind.
        if (dir.m_82556_() < 1.0E-6) return false;
        dir = dir.m_82541_();

        double dot = facing.m_82526_(dir); // 1 = direct front, -1 = directly behind
        double threshold = UAConfig.COMMON.bloodyKnifeBehindDot.get();
        // Both vectors are unit length, so dot is the cosine of the angle between them. With a
        // threshold of -0.5, an attacker 120 degrees or more from the facing qualifies, while one
        // straight to the side, with a dot of 0, does not.
        return dot <= threshold;
    }
}
