// Stand-in for Minecraft's Component (and MutableComponent): literal or translated text with styles and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component implements FormattedText {
    private final String text;
    private final String key;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key) {
        return new Component(null, key);
    }

    public static Component empty() {
        return literal("");
    }

    public String getKey() {
        return key;
    }

    public List<ChatFormatting> getStyle() {
        return style;
    }

    public Component withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public Component append(String text) {
        return append(literal(text));
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder s = new StringBuilder(key == null ? text : Language.TRANSLATIONS.getOrDefault(key, key));
        siblings.forEach(c -> s.append(c.getString()));
        return s.toString();
    }

    @Override
    public String toString() {
        // Gives the plain text, where Minecraft's toString prints the component's structure.
        return getString();
    }
}
