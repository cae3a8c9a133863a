// Stand-in for Minecraft's GroundPathNavigation: only its settings; mobs move through MoveToTargetSink.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation {
    public boolean canOpenDoors, canFloat;

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }
}
