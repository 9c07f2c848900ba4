// Stand-in for Minecraft's CriteriaTriggers: the registered advancement triggers, by id.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new LinkedHashMap<>();

    public static synchronized <T extends CriterionTrigger<?>> T m_10595_(T trigger) { // register
        ResourceLocation id = trigger.m_7295_();
        if (CRITERIA.containsKey(id)) throw new IllegalArgumentException("Duplicate criterion id " + id);
        CRITERIA.put(id, trigger);
        return trigger;
    }

    @Nullable
    public static synchronized CriterionTrigger<?> get(ResourceLocation id) {
        return CRITERIA.get(id);
    }

    public static synchronized Collection<CriterionTrigger<?>> all() {
        return List.copyOf(CRITERIA.values());
    }
}
