// Stand-in for Minecraft's Attribute: a named entity statistic with a default base value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** Brings a computed value into the attribute's allowed range; a plain attribute allows any value. */
    public double sanitizeValue(double value) { return value; }

    @Override
    public String toString() { return descriptionId; }
}
