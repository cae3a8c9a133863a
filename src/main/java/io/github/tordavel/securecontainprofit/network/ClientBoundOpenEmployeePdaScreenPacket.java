/*
 * Carries containment-unit entries plus one employee's UUID from server to client and opens the
 * employee PDA screen for that employee. The codec writes the entry list and then the UUID, and
 * decoding passes them back to the record constructor in that same order. The handler gives both
 * values to the screen on the client thread.
 */
package io.github.tordavel.securecontainprofit.network;

import io.github.tordavel.securecontainprofit.SCP;
import io.github.tordavel.securecontainprofit.item.PdaCUEntry;
import io.github.tordavel.securecontainprofit.screen.EmployeePdaScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientBoundOpenEmployeePdaScreenPacket(List<PdaCUEntry> entries, UUID employeeUUID) implements CustomPacketPayload {
    public final static Type<ClientBoundOpenEmployeePdaScreenPacket> TYPE = new Type<>(SCP.loc("open_emp_pda_screen"));

    @Override
    public Type<ClientBoundOpenEmployeePdaScreenPacket> type() {
        return TYPE;
    }

    /**
     * The order of the pairs fixes the wire layout: list length and entries first, then the UUID,
     * so both sides must use this same codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientBoundOpenEmployeePdaScreenPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.collection(ArrayList::new, PdaCUEntry.STREAM_CODEC), ClientBoundOpenEmployeePdaScreenPacket::entries, UUIDUtil.STREAM_CODEC, ClientBoundOpenEmployeePdaScreenPacket::employeeUUID,
            ClientBoundOpenEmployeePdaScreenPacket::new
    );

    public static void handle(ClientBoundOpenEmployeePdaScreenPacket packet, IPayloadContext context) {
        // Runs on the main client thread, since setScreen must not be called from the network
        // thread.
        context.enqueueWork(() -> Minecraft.getInstance().setScreen(new EmployeePdaScreen(packet.entries(), packet.employeeUUID())));
    }
}
