// Stand-in for Minecraft's ModelPart: a baked model layer, with no geometry here.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayers.Location layer) {
}
