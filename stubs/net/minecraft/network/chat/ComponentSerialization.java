// Stand-in for Minecraft's ComponentSerialization: a plain string, {"text": ...} or {"translate": ...}.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;

public class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(Component c, DynamicOps<T> ops) {
            // Styles are dropped, a literal's siblings are flattened into one string, and a
            // translatable keeps only its key.
            return DataResult.success(c.getKey() != null ? ops.createMap(Map.of("translate", ops.createString(c.getKey()))) : ops.createString(c.getString()));
        }

        @Override
        public <T> DataResult<Component> decode(DynamicOps<T> ops, T input) {
            DataResult<String> plain = ops.getStringValue(input);
            if (plain.isSuccess()) {
                return plain.map(Component::literal);
            }
            return ops.getMap(input).flatMap(map -> map.containsKey("translate") ? ops.getStringValue(map.get("translate")).map(Component::translatable)
                    : map.containsKey("text") ? ops.getStringValue(map.get("text")).map(Component::literal)
                    : DataResult.error(() -> "Not a text component: " + input));
        }
    };
}
