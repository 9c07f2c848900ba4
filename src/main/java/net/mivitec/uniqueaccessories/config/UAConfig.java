package net.mivitec.uniqueaccessories.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HexFormat;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import net.mivitec.uniqueaccessories.loot.LootChanceKeys;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.Pair;

public final class UAConfig {
    private static final List<Definition> DEFINITIONS = loadDefinitions();
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;
    private static boolean registered;
    private static final AtomicLong REVISION = new AtomicLong();

    static {
        Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        COMMON_SPEC = pair.getRight();
    }

    private UAConfig() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        UAConfigMigrations.initialize(FMLPaths.CONFIGDIR.get().resolve("uniqueaccessories-common.toml"));
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC, "uniqueaccessories-common.toml");
        registered = true;
    }

    public record Definition(
            String key,
            String gear,
            String category,
            String storageCategory,
            String type,
            Object defaultValue,
            double min,
            double max,
            String english,
            String japanese,
            String unit,
            String translationKey
    ) {
        public Definition {
            if (translationKey == null) {
                translationKey = "ua.config." + key;
            }
        }

        public boolean accepts(Object value) {
            if (type.equals("boolean")) {
                return value instanceof Boolean;
            }
            if (!(value instanceof Number number)) {
                return false;
            }
            double numeric = number.doubleValue();
            return Double.isFinite(numeric) && numeric >= min && numeric <= max
                    && (!type.equals("int") || numeric == Math.rint(numeric));
        }
    }

    public record Option(Definition definition, ForgeConfigSpec.ConfigValue<?> value) {
        public Object localValue() {
            return COMMON_SPEC.isLoaded() ? value.get() : value.getDefault();
        }
    }

    public static final class Common extends UAConfigValues {
        public final Map<String, ForgeConfigSpec.DoubleValue> lootChances;
        private final Map<String, Option> options;
        private final Map<ForgeConfigSpec.ConfigValue<?>, Option> byValue;
        private final Map<String, ForgeConfigSpec.BooleanValue> enabled;

        Common(ForgeConfigSpec.Builder builder) {
            this(new Registrar(builder), builder);
        }

        private Common(Registrar registrar, ForgeConfigSpec.Builder builder) {
            super(registrar);
            lootChances = Collections.unmodifiableMap(registrar.lootChances);
            options = Collections.unmodifiableMap(registrar.options);
            byValue = Collections.unmodifiableMap(registrar.byValue);
            enabled = Collections.unmodifiableMap(registrar.enabled);
            builder.comment("Internal configuration migration history. Do not edit.", "設定の自動移行履歴です。手動で変更しないでください。")
                    .defineInRange(UAConfigMigrations.VERSION_PATH, UAConfigMigrations.CURRENT_VERSION, 0, Integer.MAX_VALUE);
        }

        public Collection<Option> options() {
            return options.values();
        }

        public Option option(String key) {
            return options.get(key);
        }

        public Option option(ForgeConfigSpec.ConfigValue<?> value) {
            Option option = byValue.get(value);
            if (option == null) {
                throw new IllegalArgumentException("Unregistered configuration value: " + value.getPath());
            }
            return option;
        }

        public Map<String, Object> snapshot() {
            Map<String, Object> values = new LinkedHashMap<>();
            options.forEach((key, option) -> values.put(key, option.localValue()));
            return Map.copyOf(values);
        }

    }

    public static final class Registrar {
        private final Map<String, Option> options = new LinkedHashMap<>();
        private final Map<ForgeConfigSpec.ConfigValue<?>, Option> byValue = new IdentityHashMap<>();
        private final Map<String, ForgeConfigSpec.DoubleValue> lootChances = new LinkedHashMap<>();
        private final Map<String, ForgeConfigSpec.BooleanValue> enabled = new LinkedHashMap<>();

        Registrar(ForgeConfigSpec.Builder builder) {
            for (Definition definition : DEFINITIONS) {
                add(builder, definition, List.of(definition.storageCategory(), definition.key()));
            }
            for (LootChanceKeys.Entry chance : LootChanceKeys.entries()) {
                String gear = chance.key().split("\\.", 2)[0];
                Definition definition = new Definition("loot." + chance.key(), gear, "loot", "loot", "double",
                        chance.def(), 0, 1, "Drop chance: " + chance.key(), "入手確率: " + chance.key(), "percent", null);
                ForgeConfigSpec.DoubleValue value = (ForgeConfigSpec.DoubleValue) add(builder, definition,
                        List.of("loot", "chances", chance.key().replace('.', '_')));
                lootChances.put(chance.key(), value);
            }
        }

        private ForgeConfigSpec.ConfigValue<?> add(ForgeConfigSpec.Builder builder, Definition definition, List<String> path) {
            if (options.containsKey(definition.key())) {
                throw new IllegalArgumentException("Duplicate config key " + definition.key());
            }
            builder.comment(definition.english(), definition.japanese(), "Unit: " + definition.unit())
                    .translation(definition.translationKey());
            ForgeConfigSpec.ConfigValue<?> value;
            switch (definition.type()) {
                case "double" -> value = builder.defineInRange(path, ((Number) definition.defaultValue()).doubleValue(),
                        definition.min(), definition.max());
                case "int" -> value = builder.defineInRange(path, ((Number) definition.defaultValue()).intValue(),
                        (int) definition.min(), (int) definition.max());
                case "boolean" -> value = builder.define(path, (boolean) definition.defaultValue());
                default -> throw new IllegalArgumentException("Unsupported config type " + definition.type());
            }
            Option option = new Option(definition, value);
            options.put(definition.key(), option);
            byValue.put(value, option);
            if (definition.key().endsWith("Enabled")) {
                enabled.put(definition.gear(), (ForgeConfigSpec.BooleanValue) value);
            }
            return value;
        }

        public ForgeConfigSpec.DoubleValue decimal(String key) {
            return (ForgeConfigSpec.DoubleValue) options.get(key).value();
        }

        public ForgeConfigSpec.IntValue integer(String key) {
            return (ForgeConfigSpec.IntValue) options.get(key).value();
        }

        public ForgeConfigSpec.BooleanValue bool(String key) {
            return (ForgeConfigSpec.BooleanValue) options.get(key).value();
        }
    }

    public static Map<String, Object> validateSnapshot(Map<String, Object> values) {
        if (values.size() != COMMON.options.size()) {
            throw new IllegalArgumentException("Incomplete configuration snapshot");
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Option option = COMMON.option(entry.getKey());
            if (option == null || !option.definition().accepts(entry.getValue())) {
                throw new IllegalArgumentException("Invalid configuration value for " + entry.getKey());
            }
            String type = option.definition().type();
            if ((type.equals("int") && !(entry.getValue() instanceof Integer))
                    || (type.equals("double") && !(entry.getValue() instanceof Double))) {
                throw new IllegalArgumentException("Invalid configuration type for " + entry.getKey());
            }
        }
        return Map.copyOf(values);
    }

    public static void applyChanges(Map<String, Object> changes) {
        applyChanges(changes, false);
    }

    public static void applyUserChanges(Map<String, Object> changes) {
        applyChanges(changes, true);
    }

    private static void applyChanges(Map<String, Object> changes, boolean userInitiated) {
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            Option option = COMMON.option(change.getKey());
            if (option == null || !option.definition().accepts(change.getValue())) {
                throw new IllegalArgumentException("Invalid configuration change: " + change.getKey());
            }
        }
        Map<String, Object> modified = new LinkedHashMap<>();
        changes.forEach((key, value) -> {
            if (!UAConfigMigrations.sameValue(COMMON.option(key).localValue(), value)) {
                modified.put(key, value);
            }
        });
        if (userInitiated) {
            UAConfigMigrations.markCustomized(modified.keySet());
        }
        modified.forEach((key, value) -> {
            ForgeConfigSpec.ConfigValue<?> target = COMMON.option(key).value();
            if (target instanceof ForgeConfigSpec.DoubleValue decimal) {
                decimal.set(((Number) value).doubleValue());
            } else if (target instanceof ForgeConfigSpec.IntValue integer) {
                integer.set(((Number) value).intValue());
            } else if (target instanceof ForgeConfigSpec.BooleanValue bool) {
                bool.set((Boolean) value);
            }
        });
        invalidateEffects();
    }

    public static long revision() {
        return REVISION.get();
    }

    public static void invalidateEffects() {
        REVISION.incrementAndGet();
    }

    public static String networkVersion() {
        StringBuilder schema = new StringBuilder();
        for (Option option : COMMON.options()) {
            Definition definition = option.definition();
            schema.append(definition.key()).append(':').append(definition.type())
                    .append(':').append(definition.min()).append(':').append(definition.max()).append(';');
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(schema.toString().getBytes(StandardCharsets.UTF_8));
            return "2-" + HexFormat.of().formatHex(digest).substring(0, 16);
        } catch (NoSuchAlgorithmException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    public static boolean isEnabled(Item item, boolean clientSide) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null || !id.m_135827_().equals("uniqueaccessories")) {
            return true;
        }
        ForgeConfigSpec.BooleanValue value = COMMON.enabled.get(id.m_135815_());
        return value == null || (clientSide ? UAClientConfigCache.get(value) : value.get());
    }

    public static double value(ForgeConfigSpec.DoubleValue value, boolean clientSide) {
        return clientSide ? UAClientConfigCache.get(value) : value.get();
    }

    public static int value(ForgeConfigSpec.IntValue value, boolean clientSide) {
        return clientSide ? UAClientConfigCache.get(value) : value.get();
    }

    public static boolean value(ForgeConfigSpec.BooleanValue value, boolean clientSide) {
        return clientSide ? UAClientConfigCache.get(value) : value.get();
    }

    public static double getLootChanceOrDefault(String key, double fallback) {
        ForgeConfigSpec.DoubleValue value = COMMON.lootChances.get(key);
        return value == null ? fallback : value.get();
    }

    private static List<Definition> loadDefinitions() {
        InputStream stream = UAConfig.class.getResourceAsStream("/uniqueaccessories/config-options.json");
        if (stream == null) {
            throw new IllegalStateException("Missing configuration catalog");
        }
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            List<Definition> definitions = new ArrayList<>();
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("options")) {
                JsonObject json = element.getAsJsonObject();
                String type = json.get("type").getAsString();
                Object defaultValue = switch (type) {
                    case "double" -> json.get("default").getAsDouble();
                    case "int" -> json.get("default").getAsInt();
                    case "boolean" -> json.get("default").getAsBoolean();
                    default -> throw new IllegalArgumentException("Invalid configuration type " + type);
                };
                Definition definition = new Definition(
                        json.get("key").getAsString(),
                        json.get("gear").getAsString(),
                        json.get("category").getAsString(),
                        json.get("storageCategory").getAsString(),
                        type,
                        defaultValue,
                        type.equals("boolean") ? 0 : json.get("min").getAsDouble(),
                        type.equals("boolean") ? 1 : json.get("max").getAsDouble(),
                        json.get("en").getAsString(),
                        json.get("ja").getAsString(),
                        json.get("unit").getAsString(),
                        json.has("translation") ? json.get("translation").getAsString() : null
                );
                if (!definition.accepts(defaultValue)) {
                    throw new IllegalArgumentException("Invalid default for " + definition.key());
                }
                definitions.add(definition);
            }
            return List.copyOf(definitions);
        } catch (IOException error) {
            throw new IllegalStateException("Could not read configuration catalog", error);
        }
    }
}
