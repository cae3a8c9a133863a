// Stand-in for Minecraft's HolderLookup: the registry access passed to saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
