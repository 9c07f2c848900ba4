// Stand-in for Minecraft's GsonHelper: typed reads of JSON object members with clear errors.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {}

    public static String m_13906_(JsonObject json, String key) { // getAsString
        JsonElement e = json.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        }
        return e.getAsString();
    }

    public static float m_13820_(JsonObject json, String key, float fallback) { // getAsFloat with default
        JsonElement e = json.get(key);
        if (e == null) return fallback;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be a number, was " + e);
        }
        return e.getAsFloat();
    }
}
