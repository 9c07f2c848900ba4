// Stand-in for Minecraft's GsonHelper: typed reads of JSON object members.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    public static String m_13906_(JsonObject json, String key) { // getAsString
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        return json.get(key).getAsString();
    }

    public static float m_13820_(JsonObject json, String key, float fallback) { // getAsFloat with default
        return json.has(key) ? json.get(key).getAsFloat() : fallback;
    }
}
