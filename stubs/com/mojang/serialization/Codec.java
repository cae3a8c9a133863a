// Stand-in for DataFixerUpper's Codec: encodes and decodes values of A through any DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = primitive(DynamicOps::createInt, (ops, t) -> ops.getNumberValue(t).map(Number::intValue));
    Codec<Float> FLOAT = primitive(DynamicOps::createFloat, (ops, t) -> ops.getNumberValue(t).map(Number::floatValue));
    Codec<Boolean> BOOL = primitive(DynamicOps::createBoolean, DynamicOps::getBooleanValue);
    Codec<String> STRING = primitive(DynamicOps::createString, DynamicOps::getStringValue);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops);

    <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    /**
     * No prefix is passed because this stub's encode takes none; DataFixerUpper's encodeStart
     * calls encode with ops.empty() as the prefix.
     */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops);
    }

    /**
     * decode yields the value alone here, so parse only forwards; DataFixerUpper's decode yields a
     * Pair of value and remaining input, and parse keeps the first.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input);
    }

    default MapCodec<A> fieldOf(String name) {
        return field(name, false, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, true, defaultValue);
    }

    private MapCodec<A> field(String name, boolean optional, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return optional ? DataResult.success(defaultValue)
                            : DataResult.error(() -> "No key " + name + " in " + input);
                }
                return Codec.this.decode(ops, value);
            }

            @Override
            public <T> DataResult<Void> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                // The field is always written, even when it equals the default; DataFixerUpper's
                // optionalFieldOf leaves out a value equal to its default.
                return Codec.this.encode(input, ops).map(value -> {
                    out.put(name, value);
                    return null;
                });
            }
        };
    }

    default Codec<List<A>> listOf() {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops) {
                DataResult<List<T>> result = DataResult.success(new ArrayList<>());
                for (A element : input) {
                    result = result.flatMap(list -> Codec.this.encode(element, ops).map(value -> {
                        list.add(value);
                        return list;
                    }));
                }
                return result.map(list -> ops.createList(list.stream()));
            }

            @Override
            public <T> DataResult<List<A>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    DataResult<List<A>> result = DataResult.success(new ArrayList<>());
                    for (T element : stream.toList()) {
                        result = result.flatMap(list -> Codec.this.decode(ops, element).map(value -> {
                            list.add(value);
                            return list;
                        }));
                    }
                    return result;
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends DataResult<? extends A>> from) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops) {
                return from.apply(input).flatMap(a -> Codec.this.encode(a, ops));
            }

            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, T input) {
                return Codec.this.decode(ops, input).flatMap(a -> to.apply(a).map(s -> s));
            }
        };
    }

    static <F, S> Codec<Pair<F, S>> pair(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(Pair<F, S> input, DynamicOps<T> ops) {
                return first.encode(input.getFirst(), ops).flatMap(ops::getMap).flatMap(a ->
                        second.encode(input.getSecond(), ops).flatMap(ops::getMap).map(b -> {
                            Map<String, T> merged = new LinkedHashMap<>(a);
                            merged.putAll(b);
                            return ops.createMap(merged);
                        }));
            }

            @Override
            public <T> DataResult<Pair<F, S>> decode(DynamicOps<T> ops, T input) {
                return first.decode(ops, input).flatMap(f -> second.decode(ops, input).map(s -> Pair.of(f, s)));
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, A, Object> encoder,
            BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops) {
                return DataResult.success((T) encoder.apply((DynamicOps<Object>) ops, input));
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps<Object>) ops, input);
            }
        };
    }
}
