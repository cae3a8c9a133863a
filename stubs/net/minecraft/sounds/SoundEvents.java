// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent DRIPSTONE_BLOCK_HIT = new SoundEvent("block.dripstone_block.hit");
}
