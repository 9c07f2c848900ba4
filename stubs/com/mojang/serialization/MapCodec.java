// Stand-in for DataFixerUpper's MapCodec: a codec for one named field of a JSON object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec) {
    public A decode(JsonObject json) {
        JsonElement value = json.get(name);
        // A missing field throws here; DataFixerUpper returns an error result.
        if (value == null) throw new JsonParseException("Missing field \"" + name + "\" in " + json);
        try {
            return codec.decode(value);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JsonParseException("Field \"" + name + "\": " + e.getMessage(), e);
        }
    }

    // Binds this field to the record type O, read back from a record by getter.
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this::decode, (o, json) -> json.add(name, codec.encode(getter.apply(o))));
    }
}
