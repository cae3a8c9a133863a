// Stand-in for Minecraft's WalkTarget: where a mob walks to and how close is close enough.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;

public class WalkTarget {
    private final BlockPos pos;
    private final int closeEnoughDist;

    public WalkTarget(BlockPos pos, float speedModifier, int closeEnoughDist) {
        // The speed modifier is dropped, while Minecraft's WalkTarget keeps it.
        this.pos = pos;
        this.closeEnoughDist = closeEnoughDist;
    }

    public Tracker getTarget() {
        return new Tracker(pos);
    }

    public int getCloseEnoughDist() {
        return closeEnoughDist;
    }

    public record Tracker(BlockPos currentBlockPosition) {
    }
}
