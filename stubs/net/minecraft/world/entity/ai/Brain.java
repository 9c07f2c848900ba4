// Stand-in for Minecraft's Brain: a mob's memories (registered modules with optional values) and running behaviours.
package net.minecraft.world.entity.ai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Brain<E> {
    /**
     * No method here fills this map, so both queries always give false, unlike Minecraft, whose
     * brains register and set memories.
     */
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();
    private final List<Object> runningBehaviors = new ArrayList<>();

    public boolean m_21874_(MemoryModuleType<?> type) { // hasMemoryValue
        Optional<?> value = memories.get(type);
        return value != null && value.isPresent();
    }

    public boolean m_21876_(MemoryModuleType<?> type, MemoryStatus status) { // checkMemory
        Optional<?> value = memories.get(type);
        if (value == null) return false;
        return switch (status) {
            case REGISTERED -> true;
            case VALUE_PRESENT -> value.isPresent();
            case VALUE_ABSENT -> value.isEmpty();
        };
    }

    public List<Object> m_21956_() { return runningBehaviors; } // getRunningBehaviors
}
