/*
 * Adds extra boat acceleration after the vanilla steering step whenever the controlling rider is a
 * player with the Large Paddle equipped. The push scales with a configured bonus and applies only
 * while a paddle is moving. It is aimed along the boat's rotation, using the private forward and
 * backward input flags read through BoatAccessor.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Boosts boat acceleration while the owner has the Large Paddle equipped.
 */
@Mixin(Boat.class)
public abstract class LargePaddleBoatMixin {

    /**
     * TAIL placement adds to the velocity after controlBoat's own input handling for that call.
     */
    @Inject(method = "controlBoat", at = @At("TAIL"))
    private void ua$boostSpeedIfHasLargePaddle(CallbackInfo ci) {
        Boat boat = (Boat) (Object) this;
        Entity rider = boat.m_6688_(); // controlling passenger

        if (!(rider instanceof Player p) || !p.m_6084_() || p.m_5833_()) return;

        boolean hasPaddle = UAEquipment.isEquipped(p, UAItems.LARGE_PADDLE.get());
        if (!hasPaddle) return;

        // Pull from config, using the client-side value when on the client.
        float bonus = (float) UAConfig.value(UAConfig.COMMON.largePaddleSpeedBonus, p.m_9236_().f_46443_);
        // A bonus of zero or less turns the effect off entirely.
        if (bonus <= 0f) return;

        // Only while at least one paddle is moving.
        if (!boat.m_38313_(0) && !boat.m_38313_(1)) return;

        // With a bonus of 0.5, forward adds 0.004 and backward only 0.0005 per call, so reversing
        // gains far less.
        float forwardExtra = 0.008f * bonus;
        float backwardExtra = 0.001f * bonus;

        // The rotation in degrees is negated and converted to radians (0.017453292 is pi/180). At
        // rotation 0 the forward push is (0, 0, forwardExtra), and at 90 it is (-forwardExtra, 0,
        // about 0).
        double angle = -boat.m_146908_() * 0.017453292F;
        boolean movingForward = ((BoatAccessor)(Object)boat).getInputUp();
        boolean movingBackward = ((BoatAccessor)(Object)boat).getInputDown();

        Vec3 v = boat.m_20184_();
        // If both inputs are held, both pushes apply, and the net forward gain is forwardExtra
        // minus backwardExtra.
        if (movingForward) {
            v = v.m_82520_(Math.sin(angle) * forwardExtra, 0.0, Math.cos(angle) * forwardExtra);
        }
        if (movingBackward) {
            v = v.m_82520_(-Math.sin(angle) * backwardExtra, 0.0, -Math.cos(angle) * backwardExtra);
        }
        boat.m_20256_(v);
    }
}
