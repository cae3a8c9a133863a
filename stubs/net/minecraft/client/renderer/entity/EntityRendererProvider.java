// Stand-in for Minecraft's EntityRendererProvider: builds a renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    /**
     * Returns Object here, where the game's returns an EntityRenderer.
     */
    Object create(Context context);

    class Context {
        private final ModelManager modelManager = new ModelManager();

        public ModelPart bakeLayer(ModelLayers.Location layer) {
            return new ModelPart(layer);
        }

        public ModelManager getModelManager() {
            return modelManager;
        }
    }
}
