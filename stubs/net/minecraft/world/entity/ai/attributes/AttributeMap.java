// Stand-in for Minecraft's AttributeMap: one entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this(supplier, null);
    }

    /** onDirty is told whenever any instance's base value or modifiers change. */
    public AttributeMap(AttributeSupplier supplier, Consumer<AttributeInstance> onDirty) {
        this.supplier = supplier;
        this.onDirty = onDirty;
    }

    /** The entity's instance for the attribute, created on first use; null if its type lacks the attribute. */
    public AttributeInstance m_22146_(Attribute attribute) { // getInstance
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) {
            instance = supplier.createInstance(attribute, this::dirty);
            if (instance != null) instances.put(attribute, instance);
        }
        return instance;
    }

    public boolean hasAttribute(Attribute attribute) {
        return instances.containsKey(attribute) || supplier.hasAttribute(attribute);
    }

    public double getValue(Attribute attribute) {
        return require(attribute).m_22135_();
    }

    public double getBaseValue(Attribute attribute) {
        return require(attribute).m_22115_();
    }

    /** The instances made so far. */
    public Collection<AttributeInstance> getInstances() {
        return Collections.unmodifiableCollection(instances.values());
    }

    private AttributeInstance require(Attribute attribute) {
        AttributeInstance instance = m_22146_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance;
    }

    private void dirty(AttributeInstance instance) {
        if (onDirty != null) onDirty.accept(instance);
    }
}
