// Stand-in for Minecraft's Swim: does nothing here.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class Swim extends Behavior<LivingEntity> {
    public Swim(float chance) {
        super(Map.of());
    }
}
