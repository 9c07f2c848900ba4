/*
 * Changes the velocity passed in LivingEntity's jumpFromGround, but only for players. It hands
 * that vector to DurableSpringEvents.alignSprintJump and uses whatever comes back.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.system.DurableSpringEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(LivingEntity.class)
public abstract class DurableSpringJumpMixin {
    // The sprint-jump impulse: the only call of setDeltaMovement(Vec3) in jumpFromGround
    @ModifyArg(method = "jumpFromGround", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/LivingEntity;m_20256_(Lnet/minecraft/world/phys/Vec3;)V"))
    private Vec3 ua$alignSprintJump(Vec3 velocity) {
        // The cast through Object is needed because the mixin class is not a LivingEntity at
        // compile time. Non-player entities get their velocity back unchanged.
        return (Object) this instanceof Player player ? DurableSpringEvents.alignSprintJump(player, velocity) : velocity;
    }
}
