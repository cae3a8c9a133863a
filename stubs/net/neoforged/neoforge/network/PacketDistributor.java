// Stand-in for NeoForge's PacketDistributor: encodes a payload with its registered codec, decodes it and calls the other side's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, Minecraft.getInstance().player, true);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload, player, false);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CustomPacketPayload payload, Player player, boolean toServer) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (registration == null || registration.toServer() != toServer) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent " + (toServer ? "to the server" : "to a client"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, (T) payload);
        // Runs the handler at once on this thread, while NeoForge sends the payload over the
        // connection and handles it when received.
        registration.handler().accept(registration.codec().decode(buf), () -> player);
    }
}
