// Stand-in for Minecraft's DamageSource: what an entity was hurt by.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
