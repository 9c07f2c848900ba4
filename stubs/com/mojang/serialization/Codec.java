// Stand-in for DataFixerUpper's Codec: turns a value into JSON and back (Gson trees only).
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    /**
     * DataFixerUpper's Codec decodes through DynamicOps into a DataResult; this stub takes Gson
     * trees only and throws instead.
     */
    A decode(JsonElement json); // throws JsonParseException when the JSON does not fit

    JsonElement encode(A value);

    Codec<String> STRING = new Codec<>() {
        @Override public String decode(JsonElement json) {
            if (json instanceof JsonPrimitive p && p.isString()) return p.getAsString();
            throw new JsonParseException("Expected a string, got " + json);
        }
        @Override public JsonElement encode(String value) { return new JsonPrimitive(value); }
    };

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override public B decode(JsonElement json) { return to.apply(self.decode(json)); }
            @Override public JsonElement encode(B value) { return self.encode(from.apply(value)); }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
