/*
 * Exposes Minecraft's private rightClickDelay field through a getter and a setter that Mixin
 * generates.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Public view of Minecraft's private right-click cooldown (rightClickDelay). */
@Mixin(Minecraft.class)
public interface MinecraftAccessor {
    @Accessor("rightClickDelay") int getRightClickDelay();
    @Accessor("rightClickDelay") void setRightClickDelay(int delay);
}
