// Stand-in for Minecraft's ResourceKey: an id inside a named registry (or the key of a registry itself).
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    /**
     * Makes a new key each call; Minecraft interns keys, so equal keys are one object.
     */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) { // create
        return new ResourceKey<>(registryKey.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) { // e.g. minecraft:item
        return new ResourceKey<>(new ResourceLocation("minecraft", "root"), location);
    }
}
