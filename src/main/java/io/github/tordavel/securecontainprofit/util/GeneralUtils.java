/*
 * Builds the PDA list rows from the containment units a player tracks. For each tracked position
 * it reads the block entity's saved "data" tag and looks up the abnormality id stored there. It
 * then formats a name through AbnormalityUtils and pairs it with the position and that unit's
 * tracked UUID list.
 */
package io.github.tordavel.securecontainprofit.util;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.data.AbnormalityDefinition;
import io.github.tordavel.securecontainprofit.data.AbnormalityDefinitionRegistry;
import io.github.tordavel.securecontainprofit.item.PdaCUEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class GeneralUtils {
    /**
     * One row per unit the player tracks. The name comes from the abnormality in the unit's "data"
     * tag, or from the block when there is no such abnormality.
     */
    public static List<PdaCUEntry> getPlayerPDAEntries(Player player, Level level) {
        List<PdaCUEntry> entries = new ArrayList<>();
        // Rows come out in the map's iteration order, which the screens and their scroll offsets
        // then follow.
        for (Map.Entry<BlockPos, List<UUID>> unit : player.getData(ModElements.Attachments.CONTAINMENT_UNITS).containmentUnitMap.entrySet()) {
            BlockPos pos = unit.getKey();
            CompoundTag unitData = null;
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity != null) {
                // A full save is the route to the "data" compound; a position with no block
                // entity, or with no such tag, leaves unitData null.
                CompoundTag tag = blockEntity.saveWithFullMetadata(level.registryAccess());
                if (tag.contains("data")) {
                    unitData = tag.getCompound("data");
                }
            }
            AbnormalityDefinition abnormality = unitData != null ? AbnormalityDefinitionRegistry.INSTANCE.getByStringId(unitData.getString("abnormalityType")) : null;
            // An unknown id or missing data falls back to the block's name; unitData may still be
            // null when passed on.
            Component name = abnormality != null ? abnormality.name() : level.getBlockState(pos).getBlock().getName();
            entries.add(new PdaCUEntry(pos, AbnormalityUtils.getFullAbnormalityName(unitData, name).getString(), unit.getValue()));
        }
        return entries;
    }
}
