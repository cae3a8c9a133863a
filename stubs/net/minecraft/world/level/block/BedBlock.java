// Stand-in for Minecraft's BedBlock: its FACING, PART and OCCUPIED properties.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public static final Property<BedPart> PART = new Property<>("part");
    public static final Property<Boolean> OCCUPIED = new Property<>("occupied");

    /**
     * Takes no dye color, unlike Minecraft's BedBlock.
     */
    public BedBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(PART, BedPart.FOOT).setValue(OCCUPIED, false));
    }
}
