/*
 * Exposes a goal selector's set of disabled goal flags through a generated getter. Cast a
 * GoalSelector to this interface to call it.
 */
package net.mivitec.uniqueaccessories.mixin;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Public accessor for the GoalSelector disabledFlags set. */
@Mixin(GoalSelector.class)
public interface GoalSelectorAccessor {
	@Accessor("disabledFlags")
	EnumSet<Goal.Flag> ua$getDisabledFlags();
}
