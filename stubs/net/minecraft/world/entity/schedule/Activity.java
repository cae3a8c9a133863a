// Stand-in for Minecraft's Activity: the brain activities the mod uses.
package net.minecraft.world.entity.schedule;

public enum Activity {
    /**
     * Only four of Minecraft's many activities, and as an enum rather than registered objects.
     */
    CORE, IDLE, WORK, REST
}
