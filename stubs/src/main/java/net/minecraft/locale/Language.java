// Stand-in for Minecraft's Language: the translations the server read from each mod's lang file.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void putAll(Map<String, String> translations) {
        TRANSLATIONS.putAll(translations);
    }

    /** The translation of key, or the key itself when there is none. */
    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
