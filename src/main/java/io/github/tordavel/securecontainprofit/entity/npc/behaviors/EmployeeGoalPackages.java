/*
 * Builds the priority-tagged behavior lists for the employee's core, work, rest and idle
 * activities. In each pair the integer is the priority, and lower numbers are tried first. Both
 * work and rest use EmployeeScheduleBehavior, but each call creates a new instance, so their
 * search cooldowns are kept separately.
 */
package io.github.tordavel.securecontainprofit.entity.npc.behaviors;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;

import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromLookTarget;
import net.minecraft.world.entity.ai.behavior.Swim;
import net.minecraft.world.entity.ai.behavior.WakeUp;

public class EmployeeGoalPackages {
    /**
     * speedModifier is not used here; these behaviors handle swimming, looking, waking and
     * following a walk target set by other behaviors.
     */
    public static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super EmployeeEntity>>> getCorePackage(float speedModifier) {
        return ImmutableList.of(
                Pair.of(0, new Swim(0.8f)),
                Pair.of(0, new LookAtTargetSink(45, 90)),
                Pair.of(0, WakeUp.create()),
                Pair.of(1, new MoveToTargetSink())
        );
    }

    public static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super EmployeeEntity>>> getWorkPackage(float speedModifier) {
        return ImmutableList.of(
                Pair.of(0, new EmployeeScheduleBehavior(speedModifier))
        );
    }

    /**
     * The schedule behavior gets priority 1 here, ahead of walking toward a look target and idling
     * for 20 to 40 ticks.
     */
    public static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super EmployeeEntity>>> getRestPackage(float speedModifier) {
        return ImmutableList.of(
                Pair.of(1, new EmployeeScheduleBehavior(speedModifier)),
                Pair.of(2, SetWalkTargetFromLookTarget.create(speedModifier, 2)),
                Pair.of(3, new DoNothing(20, 40))
        );
    }

    public static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super EmployeeEntity>>> getIdlePackage(float speedModifier) {
        // Home strolling comes first; otherwise RunOne chooses by weight, 2 for walking toward the
        // look target and 1 for standing still for 30 to 60 ticks, so about two picks in three are
        // walks.
        return ImmutableList.of(
                Pair.of(0, new EmployeeHomeStrollBehavior(speedModifier)),
                Pair.of(1, new RunOne(ImmutableList.of(
                        Pair.of(SetWalkTargetFromLookTarget.create(speedModifier, 2), 2),
                        Pair.of(new DoNothing(30, 60), 1)
                )))
        );
    }
}
