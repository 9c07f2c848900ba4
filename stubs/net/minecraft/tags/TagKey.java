// Stand-in for Minecraft's TagKey: a named tag of a registry; the host binds each tag's members (vanilla and data pack tags).
package net.minecraft.tags;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<?> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<?> registry, ResourceLocation location) { // create
        return new TagKey<>(registry, location);
    }

    /** Adds members to a tag (the host's tag loading). */
    public static void bind(TagKey<?> tag, Collection<ResourceLocation> ids) {
        MEMBERS.computeIfAbsent(tag, key -> ConcurrentHashMap.newKeySet()).addAll(ids);
    }

    public static Set<ResourceLocation> members(TagKey<?> tag) {
        return Set.copyOf(MEMBERS.getOrDefault(tag, Set.of()));
    }

    public boolean contains(ResourceLocation id) {
        return id != null && MEMBERS.getOrDefault(this, Set.of()).contains(id);
    }
}
