// Stand-in for Minecraft's ImageButton: a button drawn from sprites (not drawn here).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public class ImageButton extends Button {
    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height, onPress);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
