// Stand-in for Minecraft's ContextAwarePredicate: loot conditions that a criterion's player must pass ("player" in JSON).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class ContextAwarePredicate {
    /** No conditions: every player passes. */
    public static final ContextAwarePredicate ANY = new ContextAwarePredicate(new LootItemCondition[0]);

    private final LootItemCondition[] conditions;

    public ContextAwarePredicate(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    public boolean isAny() {
        return conditions.length == 0;
    }

    public boolean matches(LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return false;
        return true;
    }

    /** Absent means ANY; otherwise an array of loot conditions. */
    public static ContextAwarePredicate fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return ANY;
        if (!json.isJsonArray()) throw new JsonParseException("Expected \"player\" to be an array of loot conditions, was " + json);
        JsonArray array = json.getAsJsonArray();
        if (array.isEmpty()) return ANY;
        LootItemCondition[] out = new LootItemCondition[array.size()];
        for (int i = 0; i < out.length; i++) out[i] = LootItemConditions.fromJson(array.get(i));
        return new ContextAwarePredicate(out);
    }

    public JsonElement toJson() {
        JsonArray array = new JsonArray();
        for (LootItemCondition c : conditions) array.add(LootItemConditions.toJson(c));
        return array;
    }
}
