/*
 * Asks the server to change a containment unit's assignment for an employee entity found by UUID.
 * The client sends the employee's UUID, the unit's block position and an assign flag. The handler
 * looks the entity up in the sending player's level and, if it is an EmployeeEntity, passes
 * player, position and flag to its toggleUnitAssignment.
 */
package io.github.tordavel.securecontainprofit.network;

import io.github.tordavel.securecontainprofit.SCP;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerBoundTogglePdaUnitPacket(UUID employeeUUID, BlockPos pos, boolean assign) implements CustomPacketPayload {
    public final static Type<ServerBoundTogglePdaUnitPacket> TYPE = new Type<>(SCP.loc("toggle_pda_unit"));

    @Override
    public Type<ServerBoundTogglePdaUnitPacket> type() {
        return TYPE;
    }

    /**
     * Uses a plain FriendlyByteBuf because UUID, position and boolean need no registry access;
     * fields go on the wire in the order UUID, position, flag, matching the record constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, ServerBoundTogglePdaUnitPacket> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, ServerBoundTogglePdaUnitPacket::employeeUUID,
            BlockPos.STREAM_CODEC, ServerBoundTogglePdaUnitPacket::pos,
            ByteBufCodecs.BOOL, ServerBoundTogglePdaUnitPacket::assign,
            ServerBoundTogglePdaUnitPacket::new
    );

    public static void handle(ServerBoundTogglePdaUnitPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            Level level = player.level();
            // The pattern match gives access to getEntity by UUID, which the plain Level type does
            // not offer here.
            if (level instanceof ServerLevel serverLevel) {
                // Only entities in the sender's current level are found. A missing entity or one
                // of another type leaves the packet without effect.
                Entity entity = serverLevel.getEntity(packet.employeeUUID);
                if (entity instanceof EmployeeEntity employeeEntity) {
                    employeeEntity.toggleUnitAssignment(player, packet.pos, packet.assign);
                }
            }
        });
    }
}
