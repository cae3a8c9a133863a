// Stand-in for Minecraft's HumanoidArmorLayer: draws nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.resources.model.ModelManager;

public class HumanoidArmorLayer<T, M, A> {
    public HumanoidArmorLayer(Object parent, A innerModel, A outerModel, ModelManager modelManager) {
    }
}
