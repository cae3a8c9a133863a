// Stand-in for Minecraft's DoNothing: does nothing here.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class DoNothing extends Behavior<LivingEntity> {
    public DoNothing(int minDuration, int maxDuration) {
        // The durations are ignored and it stops on its first tick, while Minecraft's lasts the
        // given range.
        super(Map.of());
    }
}
