/*
 * Keeps the client's view of the common config as one immutable key-to-value map. The map is
 * replaced wholesale by a server sync message or a local snapshot, or emptied by clear. The field
 * is volatile so reads on other threads see the newest map. The typed getters resolve a spec value
 * to its option and fall back to the local value for keys the map lacks.
 */
package net.mivitec.uniqueaccessories.config;

import java.util.Map;

import net.mivitec.uniqueaccessories.network.ConfigSyncS2C;
import net.minecraftforge.common.ForgeConfigSpec;

public final class UAClientConfigCache {
    private static volatile Map<String, Object> values = Map.of();

    private UAClientConfigCache() {
    }

    public static void apply(ConfigSyncS2C message) {
        values = message.values();
    }

    public static Object get(UAConfig.Option option) {
        Object value = values.get(option.definition().key());
        // A missing key, for example after clear, falls back to the local config value.
        return value == null ? option.localValue() : value;
    }

    public static double get(ForgeConfigSpec.DoubleValue value) {
        return ((Number) get(UAConfig.COMMON.option(value))).doubleValue();
    }

    public static int get(ForgeConfigSpec.IntValue value) {
        return ((Number) get(UAConfig.COMMON.option(value))).intValue();
    }

    public static boolean get(ForgeConfigSpec.BooleanValue value) {
        return (Boolean) get(UAConfig.COMMON.option(value));
    }

    public static void loadFromCommon() {
        values = UAConfig.COMMON.snapshot();
    }

    public static void clear() {
        values = Map.of();
    }

    public static double getLootChance(String key, double fallback) {
        // Loot options are stored under the "loot." prefix, and an unknown key returns the
        // fallback.
        UAConfig.Option option = UAConfig.COMMON.option("loot." + key);
        return option == null ? fallback : ((Number) get(option)).doubleValue();
    }
}
