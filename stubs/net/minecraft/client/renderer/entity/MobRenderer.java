// Stand-in for Minecraft's MobRenderer: a model, layers and a texture; render draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M> {
    protected M model;
    protected final List<Object> layers = new ArrayList<>();

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        // The context and shadow radius are ignored, where Minecraft keeps the radius to draw the
        // entity's shadow.
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    protected boolean addLayer(Object layer) {
        return layers.add(layer);
    }

    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);
}
