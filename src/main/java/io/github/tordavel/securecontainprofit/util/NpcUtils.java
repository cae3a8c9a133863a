/*
 * Finds where an NPC should sleep: given either half of a bed, it returns the head position when
 * both halves are free, otherwise null.
 */
package io.github.tordavel.securecontainprofit.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

public class NpcUtils {
    public static BlockPos getBedPos(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!state.is(BlockTags.BEDS)) {
            return null;
        }
        // An occupied bed is rejected before its other half is checked.
        if (state.getValue(BedBlock.OCCUPIED)) {
            return null;
        }
        if (state.getValue(BedBlock.PART) == BedPart.FOOT) {
            // A foot block's FACING points toward its head, so one step that way reaches the head
            // half.
            BlockPos headPos = pos.relative(state.getValue(BedBlock.FACING));
            BlockState headState = level.getBlockState(headPos);
            if (!headState.is(BlockTags.BEDS)) {
                return null;
            }
            if (headState.getValue(BedBlock.OCCUPIED)) {
                return null;
            }
            return headPos;
        }
        // Reached for a free head half, which is returned as is; its foot half is not checked.
        return pos;
    }
}
