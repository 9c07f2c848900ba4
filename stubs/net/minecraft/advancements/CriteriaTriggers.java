// Stand-in for Minecraft's CriteriaTriggers: the registered advancement triggers, by id.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new LinkedHashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) { // register
        if (CRITERIA.putIfAbsent(trigger.m_7295_(), trigger) != null) throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        return trigger;
    }

    public static CriterionTrigger<?> get(ResourceLocation id) { return CRITERIA.get(id); }

    public static Collection<CriterionTrigger<?>> all() { return CRITERIA.values(); }
}
