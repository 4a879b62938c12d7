// Stand-in for Mojang's DataFixerUpper (stubs/, not the library): a codec between a value and JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    /**
     * Gson JSON only; DataFixerUpper codecs take any DynamicOps and return DataResult errors
     * rather than throwing.
     */
    JsonElement encode(A value);

    /** Throws JsonParseException (or the decoder's own exception) when the JSON does not hold a value. */
    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, json) -> json.add(name, encode(value)), json -> {
            if (!json.has(name)) throw new JsonParseException("No key " + name + " in " + json);
            return decode(json.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((value, json) -> value.ifPresent(present -> json.add(name, encode(present))),
            json -> json.has(name) ? Optional.of(decode(json.get(name))) : Optional.empty());
    }

    /**
     * Always writes the field; DataFixerUpper's version omits a value equal to the default.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((value, json) -> json.add(name, encode(value)),
            json -> json.has(name) ? decode(json.get(name)) : defaultValue);
    }
}
