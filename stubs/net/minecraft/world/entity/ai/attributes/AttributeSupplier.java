// Stand-in for Minecraft's AttributeSupplier: the attributes (with base values) an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Attribute attribute) {
        return baseValues.containsKey(attribute);
    }

    public Set<Attribute> getAttributes() {
        return baseValues.keySet();
    }

    /** A fresh instance for one entity, or null if this supplier lacks the attribute. */
    public AttributeInstance createInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        Double base = baseValues.get(attribute);
        if (base == null) return null;
        return new AttributeInstance(attribute, base, onDirty);
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        /** Adds (or overrides) an attribute with its default value. */
        public Builder add(Attribute attribute) {
            return add(attribute, attribute.getDefaultValue());
        }

        /** Adds (or overrides) an attribute with the given base value. */
        public Builder add(Attribute attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        /** Copies every entry of another supplier (e.g. a parent type's). */
        public Builder addAll(AttributeSupplier other) {
            baseValues.putAll(other.baseValues);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(baseValues);
        }
    }
}
