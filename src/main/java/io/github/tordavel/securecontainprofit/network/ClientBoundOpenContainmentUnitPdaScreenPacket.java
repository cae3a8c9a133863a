/*
 * Carries a list of containment-unit entries from server to client and opens the containment-unit
 * PDA screen with them. The codec writes the list as a count followed by each entry, and the
 * handler hands the decoded list straight to the screen.
 */
package io.github.tordavel.securecontainprofit.network;

import io.github.tordavel.securecontainprofit.SCP;
import io.github.tordavel.securecontainprofit.item.PdaCUEntry;
import io.github.tordavel.securecontainprofit.screen.ContainmentUnitPdaScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientBoundOpenContainmentUnitPdaScreenPacket(List<PdaCUEntry> entries) implements CustomPacketPayload {
    public final static Type<ClientBoundOpenContainmentUnitPdaScreenPacket> TYPE = new Type<>(SCP.loc("open_cu_pda_screen"));

    @Override
    public Type<ClientBoundOpenContainmentUnitPdaScreenPacket> type() {
        return TYPE;
    }

    /**
     * Decodes into a new ArrayList, so the list the screen receives can have rows removed by its
     * delete buttons.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientBoundOpenContainmentUnitPdaScreenPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.collection(ArrayList::new, PdaCUEntry.STREAM_CODEC), ClientBoundOpenContainmentUnitPdaScreenPacket::entries,
            ClientBoundOpenContainmentUnitPdaScreenPacket::new
    );

    public static void handle(ClientBoundOpenContainmentUnitPdaScreenPacket packet, IPayloadContext context) {
        // Deferred to the main client thread, because payload handlers are not called on it and
        // screens must be set there.
        context.enqueueWork(() -> Minecraft.getInstance().setScreen(new ContainmentUnitPdaScreen(packet.entries)));
    }
}
