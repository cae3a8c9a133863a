// Stand-in for Minecraft's ServerLevel: the one level the start creates; tick() advances time and ticks entities.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class ServerLevel extends Level {
    @Override
    public boolean isClientSide() {
        return false;
    }

    public Entity getEntity(UUID uuid) {
        return entities.values().stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public void tick() {
        gameTime++;
        // Always advances, where Minecraft checks the daylight-cycle game rule.
        dayTime++;
        getEntities().forEach(Entity::tick);
    }
}
