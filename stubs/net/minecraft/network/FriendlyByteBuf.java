// Stand-in for Minecraft's FriendlyByteBuf: game values over a Netty byte buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeInt(int i) {
        source.writeInt(i);
    }

    public int readInt() {
        return source.readInt();
    }

    public void writeBoolean(boolean b) {
        source.writeBoolean(b);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public void writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The length is a fixed four-byte int with no size limit; Minecraft writes a VarInt and
        // rejects strings over its maximum length.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeUUID(UUID uuid) {
        source.writeLong(uuid.getMostSignificantBits());
        source.writeLong(uuid.getLeastSignificantBits());
    }

    public UUID readUUID() {
        return new UUID(source.readLong(), source.readLong());
    }

    public void writeBlockPos(BlockPos pos) {
        source.writeLong(pos.asLong());
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(source.readLong());
    }

    public <T> void writeCollection(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        // Count as a four-byte int, where Minecraft writes a VarInt.
        source.writeInt(collection.size());
        collection.forEach(t -> writer.accept(this, t));
    }

    public <T, C extends Collection<T>> C readCollection(IntFunction<C> factory, Function<FriendlyByteBuf, T> reader) {
        int size = source.readInt();
        C collection = factory.apply(size);
        for (int i = 0; i < size; i++) {
            collection.add(reader.apply(this));
        }
        return collection;
    }
}
