// Stand-in for Minecraft's Behavior: starts when its memory conditions hold, runs up to 60 ticks while it can.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private Status status = Status.STOPPED;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this.entryCondition = entryCondition;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E owner, long gameTime) {
        // REGISTERED always passes here; the game's brain first requires the memory to be
        // registered.
        boolean memoriesMet = entryCondition.entrySet().stream().allMatch(e -> e.getValue() == MemoryStatus.REGISTERED
                || owner.getBrain().hasMemoryValue(e.getKey()) == (e.getValue() == MemoryStatus.VALUE_PRESENT));
        if (memoriesMet && checkExtraStartConditions(level, owner)) {
            status = Status.RUNNING;
            // Fixed at 60 ticks here; in the game, durations can be set per behavior and the end
            // is picked at random.
            endTimestamp = gameTime + 60;
            start(level, owner, gameTime);
            return true;
        }
        return false;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E owner, long gameTime) {
        if (gameTime <= endTimestamp && canStillUse(level, owner, gameTime)) {
            tick(level, owner, gameTime);
        } else {
            doStop(level, owner, gameTime);
        }
    }

    @Override
    public final void doStop(ServerLevel level, E owner, long gameTime) {
        status = Status.STOPPED;
        stop(level, owner, gameTime);
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E owner) {
        return true;
    }

    protected void start(ServerLevel level, E owner, long gameTime) {
    }

    protected void tick(ServerLevel level, E owner, long gameTime) {
    }

    protected boolean canStillUse(ServerLevel level, E owner, long gameTime) {
        return false;
    }

    protected void stop(ServerLevel level, E owner, long gameTime) {
    }

    public enum Status {
        STOPPED, RUNNING
    }
}
