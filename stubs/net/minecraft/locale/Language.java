// Stand-in for Minecraft's Language: the en_us translations loaded by the start.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();
}
