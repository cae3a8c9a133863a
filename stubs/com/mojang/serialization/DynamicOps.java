// Stand-in for DataFixerUpper's DynamicOps: creates and reads values of one serialized format.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createInt(int value);

    T createFloat(float value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> values);

    /**
     * String keys here; DataFixerUpper's createMap takes Map<T, T>.
     */
    T createMap(Map<String, T> values);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Map<String, T>> getMap(T input);
}
