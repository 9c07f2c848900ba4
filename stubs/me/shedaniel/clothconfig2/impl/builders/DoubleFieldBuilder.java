// Stand-in for Cloth Config's DoubleFieldBuilder: builds a decimal entry with an optional range.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.network.chat.Component;

public class DoubleFieldBuilder extends FieldBuilder<Double, DoubleFieldBuilder> {
    public DoubleFieldBuilder(Component fieldName, double value) {
        super(fieldName, value);
    }

    public DoubleFieldBuilder setMin(double min) {
        this.min = min;
        return this;
    }

    public DoubleFieldBuilder setMax(double max) {
        this.max = max;
        return this;
    }
}
