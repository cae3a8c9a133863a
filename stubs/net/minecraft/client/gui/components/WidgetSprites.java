// Stand-in for Minecraft's WidgetSprites.
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

/**
 * Lacks the game's focused-state sprites.
 */
public record WidgetSprites(ResourceLocation enabled, ResourceLocation disabled) {
}
