// Stand-in for Mojang's DataFixerUpper (stubs/, not the library): a codec between a value and the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public interface MapCodec<A> {
    void encode(A value, JsonObject json);

    A decode(JsonObject json);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject json) {
                encoder.accept(value, json);
            }

            @Override
            public A decode(JsonObject json) {
                return decoder.apply(json);
            }
        };
    }

    /** No fields: every object decodes to the supplied value. */
    static <A> MapCodec<A> unit(Supplier<A> value) {
        return of((ignored, json) -> {}, json -> value.get());
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    default Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            encode(value, json);
            return json;
        }, json -> decode(json.getAsJsonObject()));
    }
}
