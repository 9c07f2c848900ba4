// Stand-in for Minecraft's Advancement: an id, its named criteria and which of them must be done (display and rewards are not kept).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

/** Done when every requirement has at least one of its criteria done. */
public record Advancement(ResourceLocation id, Map<String, AbstractCriterionTriggerInstance> criteria, List<List<String>> requirements) {
    /** Reads {"criteria": {name: {"trigger", "conditions"}}, "requirements": [[name, ...], ...]} (default: each criterion). */
    public static Advancement fromJson(ResourceLocation id, JsonObject json) {
        Map<String, AbstractCriterionTriggerInstance> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = e.getValue().getAsJsonObject();
            ResourceLocation triggerId = new ResourceLocation(GsonHelper.m_13906_(criterion, "trigger"));
            CriterionTrigger<?> trigger = CriteriaTriggers.get(triggerId);
            if (trigger == null) throw new JsonParseException("Advancement " + id + ": unknown criterion trigger " + triggerId);
            JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(e.getKey(), trigger.createInstance(conditions, new DeserializationContext()));
        }
        List<List<String>> requirements = new ArrayList<>();
        // Unlike Minecraft, names are not checked against the criteria, and an empty array stays
        // empty instead of one group per criterion.
        if (json.has("requirements")) {
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement name : group.getAsJsonArray()) names.add(name.getAsString());
                requirements.add(names);
            }
        } else {
            for (String name : criteria.keySet()) requirements.add(List.of(name));
        }
        return new Advancement(id, criteria, requirements);
    }
}
