// Stand-in for Minecraft's Registry: here only the type that registry keys name (ResourceKey<Registry<T>>); entries live in ForgeRegistry.
package net.minecraft.core;

public interface Registry<T> {
}
