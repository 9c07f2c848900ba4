// Stand-in for Minecraft's AttributeInstance: one entity's base value and modifiers for an attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    AttributeInstance(Attribute attribute, double baseValue, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = baseValue;
    }

    public Attribute m_22099_() { return attribute; } // getAttribute

    public double m_22115_() { return baseValue; } // getBaseValue

    public void m_22100_(double value) { // setBaseValue
        if (value == baseValue) return;
        baseValue = value;
        onDirty.accept(this);
    }

    public Set<AttributeModifier> m_22104_(AttributeModifier.Operation operation) { // getModifiers(operation)
        Set<AttributeModifier> result = new LinkedHashSet<>();
        for (AttributeModifier modifier : modifiers.values()) if (modifier.m_22217_() == operation) result.add(modifier);
        return result;
    }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); } // getModifier (null if absent)

    /** Saving is not modelled here, so a permanent modifier behaves as a transient one. */
    public void m_22118_(AttributeModifier modifier) { // addPermanentModifier
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        onDirty.accept(this);
    }

    public void m_22120_(UUID id) { // removeModifier(UUID)
        if (modifiers.remove(id) != null) onDirty.accept(this);
    }

    public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.m_22209_()); } // removeModifier(AttributeModifier)

    /** Vanilla order: base + additions, then + that sum * each MULTIPLY_BASE, then * (1 + each MULTIPLY_TOTAL), clamped. */
    public double m_22135_() { // getValue
        double base = baseValue;
        for (AttributeModifier modifier : m_22104_(AttributeModifier.Operation.ADDITION)) base += modifier.m_22218_();
        double value = base;
        for (AttributeModifier modifier : m_22104_(AttributeModifier.Operation.MULTIPLY_BASE)) value += base * modifier.m_22218_();
        for (AttributeModifier modifier : m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL)) value *= 1.0 + modifier.m_22218_();
        return attribute.sanitizeValue(value);
    }
}
