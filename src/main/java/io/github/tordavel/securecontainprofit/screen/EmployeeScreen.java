/*
 * Client-only screen for EmployeeMenu: it draws the vanilla dispenser texture as its background
 * and leaves slots and labels to AbstractContainerScreen.
 */
package io.github.tordavel.securecontainprofit.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Draws the employee menu on the game's own 3x3 container background.
 */
@OnlyIn(Dist.CLIENT)
public class EmployeeScreen extends AbstractContainerScreen<EmployeeMenu> {
    /**
     * The default namespace makes this the game's own dispenser texture, whose 3x3 grid matches
     * the menu's slot positions.
     */
    private static final ResourceLocation CONTAINER_LOCATION = ResourceLocation.withDefaultNamespace("textures/gui/container/dispenser.png");

    public EmployeeScreen(EmployeeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Copies the texture's top-left imageWidth by imageHeight area to the screen's corner.
        guiGraphics.blit(CONTAINER_LOCATION, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }
}
