// Stand-in for Minecraft's SensorType.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.LivingEntity;

/**
 * Holds no sensor factory, unlike Minecraft's SensorType, which builds its sensor.
 */
public class SensorType<U extends Sensor<?>> {
    public static final SensorType<Sensor<LivingEntity>> NEAREST_LIVING_ENTITIES = new SensorType<>();
    public static final SensorType<Sensor<LivingEntity>> NEAREST_PLAYERS = new SensorType<>();
}
