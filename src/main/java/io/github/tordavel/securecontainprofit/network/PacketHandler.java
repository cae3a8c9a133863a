/*
 * Registers the mod's four custom payloads and offers thin send helpers. Registration runs once on
 * the mod event bus under network version "1". Two payloads go client to server (removing and
 * toggling PDA units) and two go server to client (opening the two PDA screens), each registered
 * with its type, codec and handler. The send helpers only forward to NeoForge's PacketDistributor.
 */
package io.github.tordavel.securecontainprofit.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "scp", bus = EventBusSubscriber.Bus.MOD)
public class PacketHandler {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // NeoForge compares this version string between client and server when they connect, so it
        // belongs with the wire layout of every payload below.
        final PayloadRegistrar registrar = event.registrar("1");
        // playToServer handlers run on the server when a client sends the payload; playToClient
        // ones run on the client.
        registrar.playToServer(
                ServerBoundRemovePdaUnitPacket.TYPE,
                ServerBoundRemovePdaUnitPacket.STREAM_CODEC,
                ServerBoundRemovePdaUnitPacket::handle
        );
        registrar.playToServer(
                ServerBoundTogglePdaUnitPacket.TYPE,
                ServerBoundTogglePdaUnitPacket.STREAM_CODEC,
                ServerBoundTogglePdaUnitPacket::handle
        );
        registrar.playToClient(
                ClientBoundOpenContainmentUnitPdaScreenPacket.TYPE,
                ClientBoundOpenContainmentUnitPdaScreenPacket.STREAM_CODEC,
                ClientBoundOpenContainmentUnitPdaScreenPacket::handle
        );
        registrar.playToClient(
                ClientBoundOpenEmployeePdaScreenPacket.TYPE,
                ClientBoundOpenEmployeePdaScreenPacket.STREAM_CODEC,
                ClientBoundOpenEmployeePdaScreenPacket::handle
        );
    }

    public static <MSG extends CustomPacketPayload> void sendToServer(MSG message) {
        PacketDistributor.sendToServer(message);
    }

    /**
     * Swaps the argument order to match PacketDistributor, which takes the player first.
     */
    public static <MSG extends CustomPacketPayload> void sendToPlayer(MSG message, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, message);
    }

}
