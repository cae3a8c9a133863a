/*
 * Asks the server to drop one containment unit the player tracks, identified only by block
 * position. The client screen sends it when a delete button is pressed. The handler removes that
 * position from the sending player's containment-unit attachment on the server thread.
 */
package io.github.tordavel.securecontainprofit.network;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.SCP;
import io.github.tordavel.securecontainprofit.dataattachments.ContainmentUnitData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerBoundRemovePdaUnitPacket(BlockPos pos) implements CustomPacketPayload {
    public final static Type<ServerBoundRemovePdaUnitPacket> TYPE = new Type<>(SCP.loc("remove_position"));

    @Override
    public Type<ServerBoundRemovePdaUnitPacket> type() {
        return TYPE;
    }

    public static final StreamCodec<RegistryFriendlyByteBuf, ServerBoundRemovePdaUnitPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ServerBoundRemovePdaUnitPacket::pos,
            ServerBoundRemovePdaUnitPacket::new
    );

    public static void handle(ServerBoundRemovePdaUnitPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The payload is registered client-to-server only, so on the server the context's
            // player is the sending ServerPlayer and the cast holds.
            ServerPlayer player = (ServerPlayer) context.player();
            ContainmentUnitData units = player.getData(ModElements.Attachments.CONTAINMENT_UNITS);
            // No reply is sent; the client screen has already dropped the row from its own list.
            units.containmentUnitMap.remove(packet.pos());
        });
    }
}
