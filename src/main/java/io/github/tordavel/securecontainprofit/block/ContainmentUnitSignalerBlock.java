/*
 * A redstone source that reports the state of whatever block entity sits directly above it.
 * getSignal saves that entity to NBT and reads the string at data.state, and
 * getSignalStrengthOfUnit maps that string to a power level.
 */
package io.github.tordavel.securecontainprofit.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ContainmentUnitSignalerBlock extends Block {
    public static final MapCodec<ContainmentUnitSignalerBlock> CODEC = simpleCodec(ContainmentUnitSignalerBlock::new);

    public ContainmentUnitSignalerBlock(Properties properties) {
        super(properties);
    }

    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    public int getSignal(BlockState state, BlockGetter blockGetter, BlockPos blockPos, Direction direction) {
        // Queries with direction UP always get 0, and the other five directions get the unit's
        // strength.
        if (direction == Direction.UP) return 0;
        BlockEntity entity = blockGetter.getBlockEntity(blockPos.above());
        if (entity != null) {
            CompoundTag nbt;
            if (entity.getLevel() != null) {
                // The state is read only through the saved NBT, so any block entity whose saved
                // tag holds a data compound is treated as a unit.
                nbt = entity.saveWithoutMetadata(entity.getLevel().registryAccess());
            } else {
                nbt = entity.saveWithFullMetadata(null);
            }
            // The unit's state is read from data.state.
            if (nbt.contains("data", Tag.TAG_COMPOUND)) {
                // A missing state string reads as empty and falls to the default, giving 0. For
                // example, a state of RESEARCH yields 9.
                return getSignalStrengthOfUnit(nbt.getCompound("data").getString("state"));
            }
        }
        return 0;
    }

    private int getSignalStrengthOfUnit(String unitState) {
        // Matching is exact and case-sensitive, so any other name, including lower-case ones,
        // gives 0.
        return switch (unitState) {
            case "BREACH" -> 15;
            case "MAINTENANCE" -> 12;
            case "RESEARCH" -> 9;
            case "WORKABLE" -> 5;
            default -> 0;
        };
    }
}
