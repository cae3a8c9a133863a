// Stand-in for Minecraft's SoundEvent: sounds are not played.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
