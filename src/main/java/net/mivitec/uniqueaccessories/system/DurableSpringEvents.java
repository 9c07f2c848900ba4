/*
 * Gives a player wearing the durable spring a higher jump, a horizontal push on each jump and a
 * grace distance on falls. onLivingJump replaces the jump velocity. Its vertical part comes from
 * boostedJumpVelocity, which bisects for the launch speed whose simulated apex is higher by the
 * configured fraction. Its horizontal part is pushed along horizontalDirection. alignSprintJump
 * keeps the size of an existing jump's horizontal impulse but turns it along that same direction.
 * onLivingFall runs only when f_46443_ is false and subtracts the configured grace from the fall
 * distance.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DurableSpringEvents {

    private static boolean hasDurableSpring(Player p) {
        return UAEquipment.isEquipped(p, UAItems.DURABLE_SPRING.get());
    }

    public static Vec3 alignSprintJump(Player player, Vec3 jumpVelocity) {
        // A player without the spring gets the given velocity back unchanged.
        if (!hasDurableSpring(player)) return jumpVelocity;

        Vec3 beforeImpulse = player.m_20184_();
        Vec3 horizontal = new Vec3(beforeImpulse.f_82479_, 0, beforeImpulse.f_82481_);
        // The impulse is the horizontal length of what the jump added on top of the pre-jump
        // motion; only its direction is replaced.
        double impulse = jumpVelocity.m_82546_(beforeImpulse).m_165924_();
        Vec3 aligned = horizontal.m_82549_(horizontalDirection(player, horizontal).m_82490_(impulse));
        return new Vec3(aligned.f_82479_, jumpVelocity.f_82480_, aligned.f_82481_);
    }

    private static Vec3 horizontalDirection(Player player, Vec3 horizontal) {
        // Existing horizontal motion sets the direction. Without it, the movement input is rotated
        // by yaw (degrees times 0.017453292 gives radians). With neither, the zero vector means no
        // push.
        if (horizontal.m_82556_() > 1.0E-6) return horizontal.m_82541_();

        Vec3 input = new Vec3(player.f_20900_, 0, player.f_20902_);
        if (input.m_82556_() > 1.0E-6) return input.m_82541_().m_82524_(-player.m_146908_() * 0.017453292F);
        return Vec3.f_82478_;
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (!hasDurableSpring(p)) return;

        Vec3 v = p.m_20184_();
        boolean clientSide = p.m_9236_().f_46443_;
        double heightBonus = UAConfig.value(UAConfig.COMMON.durableSpringJumpHeightBonus, clientSide);
        double gravity = p.m_21133_(ForgeMod.ENTITY_GRAVITY.get());
        double jumpY = boostedJumpVelocity(v.f_82480_, heightBonus, gravity);

        Vec3 horizontal = new Vec3(v.f_82479_, 0.0, v.f_82481_);
        Vec3 direction = horizontalDirection(p, horizontal);
        horizontal = horizontal.m_82549_(direction.m_82490_(
                UAConfig.value(UAConfig.COMMON.durableSpringSprintAcceleration, clientSide)));

        p.m_20334_(horizontal.f_82479_, jumpY, horizontal.f_82481_);
        p.f_19812_ = true;
    }

    /** 使用香草等加速/减速逻辑为一跳固定增加相同比例的上升高度。 */
    public static double boostedJumpVelocity(double original, double heightBonus, double gravity) {
        // With no upward speed, no bonus or near-zero gravity there is nothing to solve, so the
        // original value is returned.
        if (original <= 0.0 || heightBonus <= 0.0 || gravity <= 1.0E-6) return original;

        // Apex height grows faster than launch speed, so original * (1 + bonus) always reaches the
        // target. Example: a bonus of 0.25 needs roughly 1.118 times the speed. 24 halvings shrink
        // the bracket to 1/2^24 of its starting width.
        double target = apexHeight(original, gravity) * (1.0 + heightBonus);
        double low = original;
        double high = original * (1.0 + heightBonus);
        for (int iteration = 0; iteration < 24; iteration++) {
            double middle = (low + high) * 0.5;
            if (apexHeight(middle, gravity) < target) low = middle;
            else high = middle;
        }
        return (low + high) * 0.5;
    }

    private static double apexHeight(double velocity, double gravity) {
        double height = 0.0;
        for (int tick = 0; tick < 1000 && velocity > 0.0; tick++) {
            height += velocity;
            // Each tick, gravity is subtracted and then 0.98 drag is applied; the 1000-tick cap
            // bounds the loop when gravity is tiny.
            velocity = (velocity - gravity) * 0.98;
        }
        return height;
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;
        if (!hasDurableSpring(p)) return;

        // Example: with a grace of 3, a 5-block fall counts as 2. A 2.5-block fall goes to zero or
        // below, so both distance and damage multiplier are zeroed.
        float d = e.getDistance() - UAConfig.COMMON.durableSpringFallGrace.get().floatValue();
        if (d <= 0f) {
            e.setDistance(0f);
            e.setDamageMultiplier(0f);
        } else {
            e.setDistance(d);
        }
    }
}
