// Stand-in for Minecraft's Language: the loaded translation table (key -> text).
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /** Adds every entry of a lang json (such as assets/<ns>/lang/en_us.json) to the table. */
    public static void load(InputStream json) {
        JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(e -> INSTANCE.table.put(e.getKey(), e.getValue().getAsString()));
    }

    /** The text for the key, or the key itself when it has no translation. */
    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
