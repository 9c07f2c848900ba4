// Stand-in for Minecraft's AbstractCriterionTriggerInstance: one criterion's settings for a trigger, with its player predicate.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final ContextAwarePredicate player;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
        this.player = player;
    }

    public ResourceLocation getCriterion() { return criterion; } // the trigger's id

    public ContextAwarePredicate getPlayerPredicate() { return player; }

    public JsonObject m_7683_(SerializationContext context) { // serializeToJson
        JsonObject json = new JsonObject();
        if (!player.isAny()) json.add("player", player.toJson());
        return json;
    }
}
