// Stand-in for Minecraft's ModelLayers (and ModelLayerLocation): the player model layers.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final Location PLAYER = new Location("player");
    public static final Location PLAYER_SLIM = new Location("player_slim");
    public static final Location PLAYER_INNER_ARMOR = new Location("player_inner_armor");
    public static final Location PLAYER_OUTER_ARMOR = new Location("player_outer_armor");

    public record Location(String name) {
    }
}
