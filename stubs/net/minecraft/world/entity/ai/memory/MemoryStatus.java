// Stand-in for Minecraft's MemoryStatus: a behavior's entry condition on one memory.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus {
    VALUE_PRESENT, VALUE_ABSENT, REGISTERED
}
