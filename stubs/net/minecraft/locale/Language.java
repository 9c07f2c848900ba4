// Stand-in for Minecraft's Language: the loaded translation table (key -> text).
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> table = new ConcurrentHashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /** Adds every entry of a lang json (such as assets/<ns>/lang/en_us.json) to the table. */
    public static void load(InputStream json) {
        var object = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) INSTANCE.table.put(entry.getKey(), entry.getValue().getAsString());
        }
    }

    /** The text for the key, or the key itself when it has no translation. */
    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
