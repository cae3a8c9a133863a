// Stand-in for Minecraft's Brain: memories, and activities whose behaviors start, tick and stop.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final List<Pair<Integer, Pair<Activity, BehaviorControl<? super E>>>> behaviors = new ArrayList<>();
    private final Set<Activity> activeActivities = new HashSet<>();
    private Set<Activity> coreActivities = Set.of();
    private Activity defaultActivity = Activity.IDLE;

    /**
     * The memory and sensor types are dropped, so any memory can be set or read. Minecraft's brain
     * holds only registered memories and runs the listed sensors.
     */
    public static <E extends LivingEntity> Provider<E> provider(Collection<? extends MemoryModuleType<?>> memoryTypes,
                                                               Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        return new Provider<>();
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return memories.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        if (value == null) {
            eraseMemory(type);
        } else {
            memories.put(type, value);
        }
    }

    public void eraseMemory(MemoryModuleType<?> type) {
        memories.remove(type);
    }

    public void setDefaultActivity(Activity activity) {
        this.defaultActivity = activity;
    }

    public void setCoreActivities(Set<Activity> activities) {
        this.coreActivities = activities;
    }

    public void addActivity(Activity activity, ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> list) {
        list.forEach(p -> behaviors.add(Pair.of(p.getFirst(), Pair.of(activity, p.getSecond()))));
        behaviors.sort(Comparator.comparing(Pair::getFirst));
    }

    public boolean isActive(Activity activity) {
        return activeActivities.contains(activity);
    }

    public void setActiveActivityIfPossible(Activity activity) {
        // This always switches, while Minecraft's brain switches only when the activity's memory
        // requirements hold.
        activeActivities.clear();
        activeActivities.addAll(coreActivities);
        activeActivities.add(activity);
    }

    public void tick(ServerLevel level, E owner) {
        // No sensor runs and no memory expires here, while Minecraft's Brain.tick does both before
        // it starts and ticks behaviors.
        long time = level.getGameTime();
        for (Pair<Integer, Pair<Activity, BehaviorControl<? super E>>> p : behaviors) {
            if (activeActivities.contains(p.getSecond().getFirst()) && p.getSecond().getSecond().getStatus() == Behavior.Status.STOPPED) {
                p.getSecond().getSecond().tryStart(level, owner, time);
            }
        }
        for (Pair<Integer, Pair<Activity, BehaviorControl<? super E>>> p : behaviors) {
            if (p.getSecond().getSecond().getStatus() == Behavior.Status.RUNNING) {
                p.getSecond().getSecond().tickOrStop(level, owner, time);
            }
        }
    }

    public void stopAll(ServerLevel level, E owner) {
        for (Pair<Integer, Pair<Activity, BehaviorControl<? super E>>> p : behaviors) {
            if (p.getSecond().getSecond().getStatus() == Behavior.Status.RUNNING) {
                p.getSecond().getSecond().doStop(level, owner, level.getGameTime());
            }
        }
    }

    public Brain<E> copyWithoutBehaviors() {
        Brain<E> copy = new Brain<>();
        copy.memories.putAll(memories);
        return copy;
    }

    public static final class Provider<E extends LivingEntity> {
        public Brain<E> makeBrain(Dynamic<?> dynamic) {
            return new Brain<>();
        }
    }
}
