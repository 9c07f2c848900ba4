package net.mivitec.uniqueaccessories.mixin;

import net.minecraft.world.entity.vehicle.Boat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Public views of Boat's private input flags (inputUp/inputDown). */
@Mixin(Boat.class)
public interface BoatAccessor {
    /**
     * LargePaddleBoatMixin reads these each tick to tell forward paddling from backward.
     */
    @Accessor("inputUp") boolean getInputUp();
    @Accessor("inputDown") boolean getInputDown();
}
