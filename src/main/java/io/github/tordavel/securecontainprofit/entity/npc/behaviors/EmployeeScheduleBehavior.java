/*
 * Sends an employee toward the blocks named by its current time task for as long as it has a task.
 * On each tick with no walk target and no cooldown left, findAndSetTarget picks the nearest
 * matching place and sets a walk target, and the next search then waits 100 to 199 ticks. For bed
 * tasks, it tries to sleep once the employee is within 2.5 blocks of the target. Tasks tagged
 * PDA_TRACKABLE read the saved state of the employee's assigned units instead of scanning blocks.
 * When the behavior stops, it wakes the employee unless the current task is still a bed task.
 */
package io.github.tordavel.securecontainprofit.entity.npc.behaviors;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeTimeTask;
import io.github.tordavel.securecontainprofit.util.HarvestUtils;
import io.github.tordavel.securecontainprofit.util.NpcUtils;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EmployeeScheduleBehavior extends Behavior<EmployeeEntity> {
    private final float speedModifier;
    /**
     * Ticks left before another target search is allowed; a search can happen only at 0.
     */
    private int searchCooldown = 0;

    public EmployeeScheduleBehavior(float speedModifier) {
        // There are no memory requirements, so starting depends only on having a current task.
        super(Map.of());
        this.speedModifier = speedModifier;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EmployeeEntity employee) {
        return employee.getCurrentTask() != null;
    }

    @Override
    protected void tick(ServerLevel level, EmployeeEntity employee, long gameTime) {
        EmployeeTimeTask task = employee.getCurrentTask();
        if (task == null) return;

        // The cooldown counts down before the sleeping check, so it keeps running while the
        // employee sleeps.
        if (searchCooldown > 0) {
            searchCooldown--;
        }

        boolean isBedSchedule = task.getTargetTag().equals(BlockTags.BEDS);


        if (employee.isSleeping()) {
            return;
        }

        if (!employee.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET)) {
            if (searchCooldown == 0) {
                findAndSetTarget(level, employee, task);
                // nextInt(100) gives 0 to 99, so the wait is 100 to 199 ticks. The cooldown is set
                // even when nothing was found, which limits how often failed searches repeat.
                searchCooldown = 100 + level.random.nextInt(100);
            }
        } else if (isBedSchedule) {
            WalkTarget walkTarget = employee.getBrain().getMemory(MemoryModuleType.WALK_TARGET).orElse(null);
            if (walkTarget != null) {
                BlockPos targetPos = walkTarget.getTarget().currentBlockPosition();
                // Sleeping is tried once the target block's center is within 2.5 blocks.
                if (targetPos.closerToCenterThan(employee.position(), 2.5)) {
                    BlockPos bedPos = NpcUtils.getBedPos(level, targetPos);
                    if (bedPos != null) {
                        employee.startSleeping(bedPos);
                        // The walk target is kept if sleeping did not start, so the attempt is
                        // repeated on the next tick.
                        if (employee.isSleeping()) {
                            employee.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
                        }
                    } else {
                        // With no bed found at the target, the target is dropped so a new search
                        // can run after the cooldown.
                        employee.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
                    }
                }
            }
        }
    }

    private void findAndSetTarget(ServerLevel level, EmployeeEntity employee, EmployeeTimeTask task) {
        boolean isSleepTask = task.getTargetTag().equals(BlockTags.BEDS);
        boolean isCUTask = task.getTargetTag().equals(ModElements.Tags.PDA_TRACKABLE);
        // Bed searches center on the home when there is one; all other searches center on the
        // employee.
        BlockPos searchPos = isSleepTask && employee.getHomePos() != null ? employee.getHomePos() : employee.blockPosition();
        BlockPos nearest = null;
        // Starting at MAX_VALUE lets the first match win, and the strict comparison keeps the
        // first of any equally close matches.
        double closestDistSq = Double.MAX_VALUE;

        if (isCUTask) {
            // Only units whose saved state is WORKABLE are considered
            for (BlockPos unitPos : employee.getAssignedUnits()) {
                // Unloaded unit positions are skipped instead of being read.
                if (level.isLoaded(unitPos)) {
                    BlockEntity be = level.getBlockEntity(unitPos);
                    if (be != null) {
                        // Each search saves the full block entity to NBT to read the state string
                        // from its data compound. Units without data are skipped, and a missing
                        // state counts as not workable.
                        CompoundTag tag = be.saveWithFullMetadata(level.registryAccess());
                        if (tag.contains("data")) {
                            CompoundTag data = tag.getCompound("data");
                            if (!data.getString("state").equals("WORKABLE")) continue;
                            double distSq = searchPos.distSqr(unitPos);
                            if (distSq < closestDistSq) {
                                closestDistSq = distSq;
                                nearest = unitPos.immutable();
                            }
                        }
                    }
                }
            }
        } else {
            // Scans a 65 by 33 by 65 box, which is 139,425 positions. The loop reuses a mutable
            // position, which is why matches are copied with immutable().
            for (BlockPos pos : BlockPos.betweenClosed(searchPos.offset(-32, -16, -32), searchPos.offset(32, 16, 32))) {
                if (level.getBlockState(pos).is(task.getTargetTag())) {
                    // Beds for which getBedPos finds nothing are left out of the search.
                    if (isSleepTask && NpcUtils.getBedPos(level, pos) == null) {
                        continue;
                    }
                    double distSq = searchPos.distSqr(pos);
                    if (distSq < closestDistSq) {
                        closestDistSq = distSq;
                        nearest = pos.immutable();
                    }
                }
            }
        }

        if (nearest != null) {
            if (isSleepTask) {
                // The walk target is the position getBedPos resolves, not the scanned block
                // itself.
                BlockPos finalTarget = NpcUtils.getBedPos(level, nearest);
                if (finalTarget != null) {
                    employee.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(finalTarget, this.speedModifier, 1));
                }
            } else {
                int radius = task.getWanderRadius();
                // Within the task's wander radius, the employee wanders around the match; farther
                // away, it walks straight to the match.
                if (nearest.closerToCenterThan(employee.position(), radius)) {
                    if (isCUTask) {
                        // An in-range workable unit is passed to HarvestUtils.harvestEnk on each
                        // such search.
                        if (HarvestUtils.harvestEnk(nearest.immutable(), level, employee) != null) {
                            employee.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
                        }
                    }
                    // Each axis is offset evenly between minus and plus radius. For example,
                    // radius 3 gives nextInt(7), that is 0 to 6, minus 3, so -3 to 3.
                    BlockPos wanderPos = nearest.offset(level.random.nextInt(radius * 2 + 1) - radius, level.random.nextInt(radius * 2 + 1) - radius, level.random.nextInt(radius * 2 + 1) - radius);
                    employee.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(wanderPos, this.speedModifier, 1));
                } else {
                    // Here the employee counts as arrived within 2 blocks, rather than 1 as for
                    // the other targets.
                    employee.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(nearest, this.speedModifier, 2));
                }
            }
        } else {
            // When nothing matches, non-bed tasks send the employee home if it has one; a bed task
            // with no bed sets no target.
            if (employee.getHomePos() != null && !isSleepTask) {
                employee.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(employee.getHomePos(), this.speedModifier, 1));
            }
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, EmployeeEntity employee, long gameTime) {
        return employee.getCurrentTask() != null;
    }

    @Override
    protected void stop(ServerLevel level, EmployeeEntity employee, long gameTime) {
        EmployeeTimeTask task = employee.getCurrentTask();
        // Waking is skipped while the current task is still a bed task.
        if (employee.isSleeping() && (task == null || !task.getTargetTag().equals(BlockTags.BEDS))) {
            employee.stopSleeping();
        }
    }
}
