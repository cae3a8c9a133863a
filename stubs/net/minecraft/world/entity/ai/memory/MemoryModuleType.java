// Stand-in for Minecraft's MemoryModuleType: the brain memories the mod names.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;

public class MemoryModuleType<U> {
    /**
     * Holds a BlockPos here, while Minecraft's HOME holds a GlobalPos, which includes the
     * dimension.
     */
    public static final MemoryModuleType<BlockPos> HOME = new MemoryModuleType<>();
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<Object> LOOK_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<Object> PATH = new MemoryModuleType<>();
    public static final MemoryModuleType<Object> NEAREST_VISIBLE_LIVING_ENTITIES = new MemoryModuleType<>();
    public static final MemoryModuleType<Long> CANT_REACH_WALK_TARGET_SINCE = new MemoryModuleType<>();
    public static final MemoryModuleType<Long> LAST_SLEPT = new MemoryModuleType<>();
    public static final MemoryModuleType<Long> LAST_WOKEN = new MemoryModuleType<>();
}
