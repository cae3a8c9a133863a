// Stand-in for Minecraft's LookAtTargetSink: does nothing here.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class LookAtTargetSink extends Behavior<LivingEntity> {
    public LookAtTargetSink(int minDuration, int maxDuration) {
        super(Map.of());
    }
}
