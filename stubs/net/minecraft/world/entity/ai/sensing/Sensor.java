// Stand-in for Minecraft's Sensor: senses nothing here.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.LivingEntity;

public abstract class Sensor<E extends LivingEntity> {
}
