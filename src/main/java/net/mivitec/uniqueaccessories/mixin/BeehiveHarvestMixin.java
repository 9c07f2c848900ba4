/*
 * Runs the royal honeycomb drop logic each time a beehive yields honeycomb, by adding a call to
 * the end of the hive block's honeycomb-drop method.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.loot.RoyalHoneycombDrops;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BeehiveBlock.class)
public abstract class BeehiveHarvestMixin {

    /**
     * TAIL placement runs the call after the normal honeycomb drop. The handler is static to match
     * the static target method.
     */
    @Inject(method = "dropHoneycomb", at = @At("TAIL"))
    private static void ua$afterHoneycombHarvest(Level level, BlockPos pos, CallbackInfo ci) {
        RoyalHoneycombDrops.onHarvest(level, pos);
    }
}
