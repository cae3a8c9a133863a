// Stand-in for Minecraft's LandRandomPos: a random spot within range on the mob's own level.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        // This is never null and keeps the mob's Y, while Minecraft's may return null and varies
        // the height.
        return new Vec3(mob.getX() + mob.getRandom().nextInt(2 * horizontal + 1) - horizontal, mob.getY(), mob.getZ() + mob.getRandom().nextInt(2 * horizontal + 1) - horizontal);
    }
}
