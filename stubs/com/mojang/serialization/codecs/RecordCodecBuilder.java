// Stand-in for Mojang's DataFixerUpper (stubs/, not the library): builds a codec of a record from codecs of its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/** One field of a record O: its codec and how to read it from O. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, JsonObject json) {
        field.encode(getter.apply(value), json);
    }

    private F read(JsonObject json) {
        return field.decode(json);
    }

    public static final class Instance<O> {
        /**
         * Only two- or three-field groups exist here; DataFixerUpper's Instance.group takes one to
         * sixteen fields.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        /**
         * The instance argument is unused here, whereas DataFixerUpper builds the codec through
         * it.
         */
        public MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return MapCodec.of((value, json) -> {
                a.write(value, json);
                b.write(value, json);
            }, json -> constructor.apply(a.read(json), b.read(json)));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return MapCodec.of((value, json) -> {
                a.write(value, json);
                b.write(value, json);
                c.write(value, json);
            }, json -> constructor.apply(a.read(json), b.read(json), c.read(json)));
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
