// Stand-in for Minecraft's AttributeMap: one entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    /** onDirty is told whenever any instance's base value or modifiers change. */
    public AttributeMap(AttributeSupplier supplier, Consumer<AttributeInstance> onDirty) {
        this.supplier = supplier;
        this.onDirty = onDirty;
    }

    /** The entity's instance for the attribute, created on first use; null if its type lacks the attribute. */
    public AttributeInstance m_22146_(Attribute attribute) { // getInstance
        Double base = supplier.baseValues.get(attribute);
        return base == null ? null : instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, base, onDirty));
    }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = m_22146_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }
}
