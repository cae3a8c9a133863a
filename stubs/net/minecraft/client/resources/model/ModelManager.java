// Stand-in for Minecraft's ModelManager: no models are loaded.
package net.minecraft.client.resources.model;

public class ModelManager {
}
