// Stand-in for Minecraft's WakeUp: does nothing here.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public class WakeUp {
    public static BehaviorControl<LivingEntity> create() {
        return new DoNothing(0, 0);
    }
}
