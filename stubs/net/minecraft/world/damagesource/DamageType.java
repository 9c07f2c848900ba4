// Stand-in for Minecraft's DamageType: a registered kind of damage (its id names it in tags).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

/**
 * In Minecraft armor bypass is a damage type tag, not this field.
 */
public record DamageType(ResourceLocation id, boolean bypassesArmor) {}
