// Stand-in for Minecraft's ByteBufCodecs: the stream codecs the mod uses.
package net.minecraft.network.codec;

import java.util.Collection;
import java.util.function.IntFunction;

import net.minecraft.network.FriendlyByteBuf;

public class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);

    public static <B extends FriendlyByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
        return StreamCodec.of((b, c) -> {
            // Size as a four-byte int, where Minecraft's collection codec writes a VarInt.
            b.writeInt(c.size());
            c.forEach(v -> codec.encode(b, v));
        }, b -> {
            int size = b.readInt();
            C c = factory.apply(size);
            for (int i = 0; i < size; i++) {
                c.add(codec.decode(b));
            }
            return c;
        });
    }
}
