// Stand-in for Minecraft's Blocks: air and one bed, registered when first used.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace("air"), new Block(new Block.Properties()));
    public static final Block RED_BED = BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace("red_bed"), new BedBlock(new Block.Properties()));
}
