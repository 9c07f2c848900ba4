/*
 * Runs UAToolBeltPlacement.afterPlacement after each BlockItem.place, passing both the placement
 * context and the InteractionResult that place returned.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.client.UAToolBeltPlacement;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockItem.class)
public abstract class ToolBeltPlacementMixin {
    /**
     * Injected at RETURN so the result is known. It fires on every return from place, including
     * failed placements, so afterPlacement must look at the result itself.
     */
    @Inject(method = "place", at = @At("RETURN"))
    private void ua$afterPlacement(BlockPlaceContext context, CallbackInfoReturnable<InteractionResult> cir) {
        UAToolBeltPlacement.afterPlacement(context, cir.getReturnValue());
    }
}
