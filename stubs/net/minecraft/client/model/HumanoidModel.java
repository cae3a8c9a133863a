// Stand-in for Minecraft's HumanoidModel: holds its baked root part.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T> {
    public final ModelPart root;

    public HumanoidModel(ModelPart root) {
        this.root = root;
    }
}
