// Stand-in for Minecraft's Font: every character is 6 px wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(String text) {
        return 6 * text.length();
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public FormattedText substrByWidth(FormattedText text, int width) {
        String s = text.getString();
        // This drops styles, which the game's Font keeps.
        return Component.literal(s.substring(0, Math.min(s.length(), width / 6)));
    }
}
