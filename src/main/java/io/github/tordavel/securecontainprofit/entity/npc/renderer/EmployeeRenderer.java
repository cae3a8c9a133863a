/*
 * Client renderer that draws employee NPCs with the player body model and an armor layer, choosing
 * the wide-arm or slim-arm model for each entity on every render call. The texture path is built
 * from the entity's NPC id, so each id needs a matching image in the employees texture folder.
 */
package io.github.tordavel.securecontainprofit.entity.npc.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import io.github.tordavel.securecontainprofit.SCP;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class EmployeeRenderer
        extends MobRenderer<EmployeeEntity, PlayerModel<EmployeeEntity>> {

    /**
     * Both models are baked once in the constructor, and render swaps the inherited model field
     * between them.
     */
    private final PlayerModel<EmployeeEntity> regularModel;
    private final PlayerModel<EmployeeEntity> slimModel;

    public EmployeeRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false),
                0.5F
        );

        this.addLayer(
                new HumanoidArmorLayer<>(
                        this,
                        new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)),
                        new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)),
                        context.getModelManager()
                )
        );

        // The model passed to super is kept as the regular one so it can be restored after a slim
        // entity was drawn.
        this.regularModel = this.model;
        this.slimModel = new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM), true);
    }

    @Override
    public void render(EmployeeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This has to run before super.render, which draws with whatever model is set. Because the
        // field is shared by all entities, each call sets it again, so a slim entity never leaves
        // the next one slim.
        this.model = entity.isSlimModel() ? this.slimModel : this.regularModel;
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(EmployeeEntity entity) {
        // For NPC id king this passes textures/entity/employees/king.png to SCP.loc.
        return SCP.loc("textures/entity/employees/" + entity.getNpcId() + ".png");
    }
}
