/*
 * Keeps one UUID-keyed attribute modifier in step with a wanted amount and operation, and works
 * out what an attribute would be worth without one modifier. Both update and remove change only
 * the modifier with the given id, and both do nothing for a null attribute instance.
 */
package net.mivitec.uniqueaccessories.util;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** Updates attributes without affecting unrelated modifiers. */
public final class UAAttributes {
    private UAAttributes() {}

    /** Add, replace, or remove one modifier. Zero clears it. */
    public static void update(@Nullable AttributeInstance attribute, UUID id, String name,
            double amount, AttributeModifier.Operation operation) {
        if (attribute == null) {
            return;
        }

        AttributeModifier current = attribute.m_22111_(id);
        // A zero amount removes the modifier rather than storing one with no effect.
        if (amount == 0.0) {
            remove(attribute, id);
            return;
        }

        // The same operation and an exactly equal amount return early, so the instance is left
        // untouched; Double.compare also treats NaN as equal to NaN.
        if (current != null && current.m_22217_() == operation
                && Double.compare(current.m_22218_(), amount) == 0) {
            return;
        }

        // Removing the old modifier first lets the new one take the same id.
        if (current != null) {
            attribute.m_22120_(id);
        }
        attribute.m_22118_(new AttributeModifier(id, name, amount, operation));
    }

    public static void remove(@Nullable AttributeInstance attribute, UUID id) {
        if (attribute != null && attribute.m_22111_(id) != null) {
            attribute.m_22120_(id);
        }
    }

    /** Base plus all vanilla modifier phases, leaving out the modifier with the given id. */
    public static double valueWithout(AttributeInstance attribute, UUID excluded) {
        // Example: base 10 with additions +2 and +3, where +3 is excluded, gives 12; a
        // MULTIPLY_BASE of 0.5 adds 12 * 0.5 for 18; a MULTIPLY_TOTAL of 0.1 then makes 19.8,
        // returned without clamping.
        double base = attribute.m_22115_();
        for (var modifier : attribute.m_22104_(AttributeModifier.Operation.ADDITION)) {
            if (!modifier.m_22209_().equals(excluded)) {
                base += modifier.m_22218_();
            }
        }

        double value = base;
        // Each MULTIPLY_BASE amount scales the summed base rather than the running value, so these
        // amounts add up instead of compounding.
        for (var modifier : attribute.m_22104_(AttributeModifier.Operation.MULTIPLY_BASE)) {
            if (!modifier.m_22209_().equals(excluded)) {
                value += base * modifier.m_22218_();
            }
        }
        for (var modifier : attribute.m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
            if (!modifier.m_22209_().equals(excluded)) {
                value *= 1.0 + modifier.m_22218_();
            }
        }
        return value;
    }
}
