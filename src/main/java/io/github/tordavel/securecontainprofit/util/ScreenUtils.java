/*
 * Fits component text into a pixel width by cutting it and adding "...".
 */
package io.github.tordavel.securecontainprofit.util;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class ScreenUtils {
    public static Component truncateScreenText(Font font, Component text, int pWidth) {
        if (font.width(text) <= pWidth) {
            return text;
        } else {
            // Leaves room for the ellipsis; the result is a plain literal, so the original's
            // styling is lost.
            FormattedText formattedText = font.substrByWidth(text, Math.max(0, pWidth - font.width("...")));
            return Component.literal(formattedText.getString()).append("...");
        }
    }

}
