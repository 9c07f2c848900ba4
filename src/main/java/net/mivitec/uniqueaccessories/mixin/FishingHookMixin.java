/*
 * Attaches three callbacks to a fishing hook: one when a hook is constructed for a player, and one
 * on each side of the method that pulls a hooked entity. Each callback passes the hook itself to
 * SharpFishingHookEvents, so that class holds all the changed behaviour.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.system.SharpFishingHookEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FishingHook.class)
public abstract class FishingHookMixin {

    // Hooks into casting and reeling so the fishing hook events can adjust them.
    @Inject(method = "<init>(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/level/Level;II)V",
            at = @At("RETURN"))
    private void ua$castSpeed(Player player, Level level, int luck, int lureSpeed, CallbackInfo ci) {
        // Injecting at RETURN of the constructor means the hook is fully built before it is
        // adjusted. The luck and lure values are received but not forwarded.
        SharpFishingHookEvents.enhanceCast((FishingHook)(Object)this, player);
    }

    @Inject(method = "pullEntity", at = @At("HEAD"))
    private void ua$reelDamage(Entity e, CallbackInfo ci) {
        // HEAD runs beforeReel before the vanilla pull code, while afterReel at TAIL runs after
        // that code has finished.
        SharpFishingHookEvents.beforeReel((FishingHook)(Object)this, e);
    }

    @Inject(method = "pullEntity", at = @At("TAIL"))
    private void ua$enhancedPull(Entity e, CallbackInfo ci) {
        SharpFishingHookEvents.afterReel((FishingHook)(Object)this, e);
    }
}
