// Stand-in for Minecraft's MoveToTargetSink: walks straight to WALK_TARGET, at most a block a tick, no path finding.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

public class MoveToTargetSink extends Behavior<Mob> {
    public MoveToTargetSink() {
        super(Map.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Mob mob, long gameTime) {
        return mob.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET);
    }

    @Override
    protected void tick(ServerLevel level, Mob mob, long gameTime) {
        WalkTarget target = mob.getBrain().getMemory(MemoryModuleType.WALK_TARGET).orElseThrow();
        BlockPos pos = target.getTarget().currentBlockPosition();
        Vec3 to = Vec3.atBottomCenterOf(pos);
        double dist = Math.sqrt(to.distanceToSqr(mob.position()));
        double step = Math.min(1.0, dist);
        if (dist > 0) {
            // Y moves along with X and Z, and the speed is ignored.
            mob.setPos(mob.getX() + (to.x - mob.getX()) / dist * step, mob.getY() + (to.y - mob.getY()) / dist * step, mob.getZ() + (to.z - mob.getZ()) / dist * step);
        }
        BlockPos at = mob.blockPosition();
        if (Math.abs(at.getX() - pos.getX()) + Math.abs(at.getY() - pos.getY()) + Math.abs(at.getZ() - pos.getZ()) <= target.getCloseEnoughDist()) {
            mob.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        }
    }
}
