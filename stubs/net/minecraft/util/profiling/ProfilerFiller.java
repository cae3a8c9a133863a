// Stand-in for Minecraft's profiler: sections are not measured.
package net.minecraft.util.profiling;

public class ProfilerFiller {
    public void push(String name) {
    }

    public void pop() {
    }
}
