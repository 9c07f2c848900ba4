/*
 * Cancels a block state's entity-contact handling before it starts whenever NinjutsuHelper says
 * the entity ignores that state.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.system.NinjutsuHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Skips block contact handling for entities that ignore contact with the block via ninjutsu. */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class NinjutsuBlockContactMixin {

    /**
     * Injecting at HEAD with cancellable set lets the callback stop the whole target method body
     * before any of it runs.
     */
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void ua$skipTaggedContact(Level level, BlockPos pos, Entity entity, CallbackInfo ci) {
        // The cast through Object lets the mixin treat itself as the block state being entered.
        if (NinjutsuHelper.ignoresContact(entity, (BlockState) (Object) this)) {
            ci.cancel();
        }
    }
}
