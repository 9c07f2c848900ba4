/*
 * Lets RoyalHoneycombEvents adjust the flying speed of bees. The injection sits on the
 * LivingEntity method, so it runs for every living entity but changes the result only for bees.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.system.RoyalHoneycombEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class RoyalBeeFlightMixin {

    /**
     * cancellable = true is needed for setReturnValue. The vanilla result is passed in so that
     * flightAcceleration can build on it.
     */
    @Inject(method = "getFlyingSpeed", at = @At("RETURN"), cancellable = true)
    private void ua$royalBeeAcceleration(CallbackInfoReturnable<Float> cir) {
        if ((Object)this instanceof Bee bee) {
            cir.setReturnValue(RoyalHoneycombEvents.flightAcceleration(bee, cir.getReturnValue()));
        }
    }
}
