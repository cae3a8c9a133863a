// Stand-in for Minecraft's SetWalkTargetFromLookTarget: does nothing here, as nothing sets a look target.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public class SetWalkTargetFromLookTarget {
    public static BehaviorControl<LivingEntity> create(float speedModifier, int closeEnoughDistance) {
        return new DoNothing(0, 0);
    }
}
