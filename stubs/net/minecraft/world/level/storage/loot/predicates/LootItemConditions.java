// Stand-in for Minecraft's LootItemConditions: reads and writes loot conditions as JSON through their registered types.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraftforge.common.loot.LootTableIdCondition;
import net.minecraftforge.registries.ForgeRegistry;

public final class LootItemConditions {
    // The serializers get no Gson context: none of them uses one.

    /** Reads {"condition": "ns:path", ...}; forge:loot_table_id is built in, others come from the registry. */
    public static LootItemCondition fromJson(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(object, "condition"));
        LootItemConditionType type = id.equals(LootTableIdCondition.ID) ? LootTableIdCondition.TYPE
                : ForgeRegistry.of(Registries.f_256976_).getValue(id);
        if (type == null) throw new JsonParseException("Unknown loot condition type: " + id);
        return type.getSerializer().m_7561_(object, null);
    }

    @SuppressWarnings("unchecked")
    public static JsonObject toJson(LootItemCondition condition) {
        LootItemConditionType type = condition.m_7940_();
        JsonObject json = new JsonObject();
        json.addProperty("condition", (type == LootTableIdCondition.TYPE ? LootTableIdCondition.ID
                : ForgeRegistry.of(Registries.f_256976_).getKey(type)).toString());
        ((Serializer<LootItemCondition>) type.getSerializer()).m_6170_(json, condition, null);
        return json;
    }

    /** A JSON array of conditions (absent: none). */
    public static LootItemCondition[] fromJsonArray(JsonElement json) {
        JsonArray array = json == null ? new JsonArray() : json.getAsJsonArray();
        LootItemCondition[] out = new LootItemCondition[array.size()];
        for (int i = 0; i < out.length; i++) out[i] = fromJson(array.get(i));
        return out;
    }

    public static JsonArray toJsonArray(LootItemCondition[] conditions) {
        JsonArray array = new JsonArray();
        for (LootItemCondition c : conditions) array.add(toJson(c));
        return array;
    }

    public static boolean allPass(LootItemCondition[] conditions, LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return false;
        return true;
    }
}
