/*
 * Maps block positions to lists of UUIDs. CODEC stores the map as a list of pos and uuids records.
 * Decoding puts each pair into a fresh map, so a repeated pos keeps its last list, and encoding
 * order follows the HashMap's iteration order.
 */
package io.github.tordavel.securecontainprofit.dataattachments;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;

public class ContainmentUnitData {
    public final Map<BlockPos, List<UUID>> containmentUnitMap = new HashMap<>();

    public static final Codec<ContainmentUnitData> CODEC = Codec.pair(
            BlockPos.CODEC.fieldOf("pos").codec(),
            UUIDUtil.CODEC.listOf().fieldOf("uuids").codec()
    ).listOf().xmap(
            pairs -> {
                ContainmentUnitData data = new ContainmentUnitData();
                for (Pair<BlockPos, List<UUID>> pair : pairs) {
                    data.containmentUnitMap.put(pair.getFirst(), pair.getSecond());
                }
                return data;
            },
            data -> data.containmentUnitMap.entrySet().stream()
                    .map(entry -> Pair.of(entry.getKey(), entry.getValue()))
                    .toList()
    );

}
