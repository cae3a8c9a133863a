/*
 * Lets an employee wander at random near its home while it has no walk target. Each start check
 * passes with a 1 in 20 chance. On start, it picks a random land spot and sets it as the walk
 * target only if it lies inside the home radius.
 */
package io.github.tordavel.securecontainprofit.entity.npc.behaviors;

import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class EmployeeHomeStrollBehavior extends Behavior<EmployeeEntity> {
    private final float speedModifier;

    public EmployeeHomeStrollBehavior(float speedModifier) {
        // The behavior can only start while no walk target is set, so it never replaces a
        // destination from another behavior.
        super(Map.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
        this.speedModifier = speedModifier;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EmployeeEntity employee) {
        return employee.getRandom().nextInt(20) == 0;
    }

    @Override
    protected void start(ServerLevel level, EmployeeEntity employee, long gameTime) {
        // Without a home, the radius check uses the employee's current block instead.
        BlockPos homePos = employee.getHomePos() != null ? employee.getHomePos() : employee.blockPosition();
        // Picks a land spot up to 10 blocks away horizontally and 7 vertically; this can be null
        // if none is found.
        Vec3 targetPos = LandRandomPos.getPos(employee, 10, 7);

        // Only stroll to spots that stay within the home radius
        if (targetPos != null) {
            // Squared distances are compared to avoid a square root. For example, a home radius of
            // 16 accepts spots up to 256 squared blocks from the home block's center. A rejected
            // spot sets nothing, so a later check can try again.
            if (targetPos.distanceToSqr(Vec3.atCenterOf(homePos)) <= employee.homeRadius() * employee.homeRadius()) {
                employee.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(BlockPos.containing(targetPos), this.speedModifier, 1));
            }
        }
    }
}
