// Stand-in for Minecraft's ContainerListener.
package net.minecraft.world;

/**
 * Declares no method, unlike Minecraft's containerChanged callback.
 */
public interface ContainerListener {
}
