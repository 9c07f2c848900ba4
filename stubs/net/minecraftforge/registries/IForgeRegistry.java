// Stand-in for Forge's IForgeRegistry: a registry of objects by ResourceLocation.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    /** Adds an object under an id; a second object under the same id is refused. */
    void register(ResourceLocation key, V value);

    /** Same, with "namespace:path" (no namespace means minecraft). */
    void register(String key, V value);

    boolean containsKey(ResourceLocation key);

    /** The object under the id, or null. */
    V getValue(ResourceLocation key);

    /** The id of a registered object, or null. */
    ResourceLocation getKey(V value);

    /** The ids, in registration order. */
    Set<ResourceLocation> getKeys();

    /** The objects, in registration order. */
    Collection<V> getValues();

    /** Reads and writes an object as its id. */
    default Codec<V> getCodec() {
        return Codec.STRING.xmap(id -> {
            V value = getValue(new ResourceLocation(id));
            if (value == null) throw new JsonParseException("Unknown registry object: " + id);
            return value;
        }, value -> getKey(value).toString());
    }
}
