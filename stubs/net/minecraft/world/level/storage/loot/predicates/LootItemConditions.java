// Stand-in for Minecraft's LootItemConditions: reads and writes loot conditions as JSON through their registered types.
package net.minecraft.world.level.storage.loot.predicates;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraftforge.common.loot.LootTableIdCondition;
import net.minecraftforge.registries.ForgeRegistry;

public final class LootItemConditions {
    private LootItemConditions() {}

    /** Types that exist without a mod registering them. */
    private static final Map<ResourceLocation, LootItemConditionType> BUILT_IN =
            Map.of(LootTableIdCondition.ID, LootTableIdCondition.TYPE);

    // Gson that reads/writes conditions nested inside other conditions the same way.
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(LootItemCondition.class, new Adapter())
            .create();

    private static final class Adapter implements JsonDeserializer<LootItemCondition>, JsonSerializer<LootItemCondition> {
        @Override public LootItemCondition deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) {
            return fromJson(json);
        }
        @Override public JsonElement serialize(LootItemCondition condition, Type type, JsonSerializationContext ctx) {
            return toJson(condition);
        }
    }

    private static final JsonDeserializationContext READ = new JsonDeserializationContext() {
        @Override public <T> T deserialize(JsonElement json, Type typeOfT) { return GSON.fromJson(json, typeOfT); }
    };

    private static final JsonSerializationContext WRITE = new JsonSerializationContext() {
        @Override public JsonElement serialize(Object src) { return GSON.toJsonTree(src); }
        @Override public JsonElement serialize(Object src, Type typeOfSrc) { return GSON.toJsonTree(src, typeOfSrc); }
    };

    /** Reads {"condition": "namespace:path", ...} with the serializer of the type registered under that id. */
    public static LootItemCondition fromJson(JsonElement json) {
        if (json == null || !json.isJsonObject()) throw new JsonParseException("A loot condition must be an object, was " + json);
        JsonObject object = json.getAsJsonObject();
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(object, "condition"));
        LootItemConditionType type = ForgeRegistry.of(Registries.f_256976_).getValue(id);
        if (type == null) type = BUILT_IN.get(id);
        if (type == null) throw new JsonParseException("Unknown loot condition type: " + id);
        return type.getSerializer().m_7561_(object, READ);
    }

    @SuppressWarnings("unchecked")
    public static JsonObject toJson(LootItemCondition condition) {
        LootItemConditionType type = condition.m_7940_();
        ResourceLocation id = ForgeRegistry.of(Registries.f_256976_).getKey(type);
        if (id == null && type == LootTableIdCondition.TYPE) id = LootTableIdCondition.ID;
        if (id == null) throw new IllegalArgumentException("Unregistered loot condition type of " + condition);
        JsonObject json = new JsonObject();
        json.addProperty("condition", id.toString());
        ((Serializer<LootItemCondition>) type.getSerializer()).m_6170_(json, condition, WRITE);
        return json;
    }
}
