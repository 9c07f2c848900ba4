// Stand-in for Minecraft's ContextAwarePredicate: loot conditions that a criterion's player must pass ("player" in JSON).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class ContextAwarePredicate {
    private final LootItemCondition[] conditions;

    public ContextAwarePredicate(LootItemCondition[] conditions) { this.conditions = conditions; }

    public boolean isAny() { return conditions.length == 0; }

    public boolean matches(LootContext context) { return LootItemConditions.allPass(conditions, context); }

    /** An array of loot conditions; absent: any player. */
    public static ContextAwarePredicate fromJson(JsonElement json) {
        return new ContextAwarePredicate(LootItemConditions.fromJsonArray(json));
    }

    public JsonElement toJson() { return LootItemConditions.toJsonArray(conditions); }
}
