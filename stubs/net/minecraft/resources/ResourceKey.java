// Stand-in for Minecraft's ResourceKey: an id inside a named registry (or the key of a registry itself).
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** The key of an entry: {@code location} inside the registry named by {@code registryKey}. */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) { // create
        return new ResourceKey<>(registryKey.location, location);
    }

    /** The key of a registry itself, e.g. minecraft:item. */
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    /** The id of this entry (for a registry key: the registry's name). */
    public ResourceLocation location() { return location; }

    /** The name of the registry this key belongs to (minecraft:root for registry keys). */
    public ResourceLocation registry() { return registry; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> other && registry.equals(other.registry) && location.equals(other.location);
    }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
}
