/*
 * One tracked containment unit sent over the network: its position, a display name and the UUIDs
 * of the employees assigned to it.
 */
package io.github.tordavel.securecontainprofit.item;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record PdaCUEntry(BlockPos pos, String displayName, List<UUID> employeesAssigned) {

    /**
     * The writer and reader must keep the same order: position, UTF name, then a length-prefixed
     * UUID collection. Changing one side alone shifts every later field.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PdaCUEntry> STREAM_CODEC = StreamCodec.of(
            (buffer, entry) -> {
                buffer.writeBlockPos(entry.pos());
                buffer.writeUtf(entry.displayName());
                buffer.writeCollection(entry.employeesAssigned(), (buf, uuid) -> buf.writeUUID(uuid));
            },
            buffer -> {
                BlockPos pos = buffer.readBlockPos();
                String name = buffer.readUtf();
                // Decoded employees always come back in a new mutable ArrayList.
                List<UUID> employees = buffer.readCollection(
                        ArrayList::new,
                        FriendlyByteBuf::readUUID
                );
                return new PdaCUEntry(pos, name, employees);
            }
    );
}
