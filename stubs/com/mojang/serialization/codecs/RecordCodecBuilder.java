// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a JSON-object codec of a record from its fields.
package com.mojang.serialization.codecs;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.mojang.serialization.Codec;

// One part of the record O: reads an F from the object, writes O's part into the object.
public record RecordCodecBuilder<O, F>(Function<JsonObject, F> decoder, BiConsumer<O, JsonObject> encoder) {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override public O decode(JsonElement json) {
                // A non-object throws here, where DataFixerUpper reports such input as an error
                // result.
                if (json instanceof JsonObject object) return record.decoder.apply(object);
                throw new JsonParseException("Expected an object, got " + json);
            }
            @Override public JsonElement encode(O value) {
                JsonObject json = new JsonObject();
                record.encoder.accept(value, json);
                return json;
            }
        };
    }

    public static final class Instance<O> {
        /**
         * Only groups of one or two fields exist here, while DataFixerUpper's Instance.group takes
         * many more.
         */
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<>(t1);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> t2) {
            return new P2<>(t1, t2);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new RecordCodecBuilder<>(json -> constructor.apply(t1.decoder.apply(json), t2.decoder.apply(json)),
                    (o, json) -> { t1.encoder.accept(o, json); t2.encoder.accept(o, json); });
        }
    }
}
