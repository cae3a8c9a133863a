// Stand-in for Minecraft's GuiGraphics: keeps the strings drawn, in order; blits draw nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();

    public int drawString(Font font, Component text, int x, int y, int color) {
        // Only the plain text is recorded; position, colour and style are ignored.
        strings.add(text.getString());
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void blit(ResourceLocation texture, Number... placement) {
    }
}
