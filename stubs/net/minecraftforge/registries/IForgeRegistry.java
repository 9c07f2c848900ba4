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

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    V getValue(ResourceLocation key); // null if absent

    ResourceLocation getKey(V value); // null if not registered

    Set<ResourceLocation> getKeys(); // in registration order

    Collection<V> getValues(); // in registration order

    default Codec<V> getCodec() { // an object as its id
        return Codec.STRING.xmap(id -> {
            V value = getValue(new ResourceLocation(id));
            if (value == null) throw new JsonParseException("Unknown registry object: " + id);
            return value;
        }, value -> getKey(value).toString());
    }
}
