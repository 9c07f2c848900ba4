// Stand-in for Cloth Config's FieldBuilder: the settings shared by the value field builders.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.FieldListEntry;
import net.minecraft.network.chat.Component;

public abstract class FieldBuilder<T extends Comparable<T>, SELF extends FieldBuilder<T, SELF>> {
    private final Component fieldName;
    private final T value;
    private T defaultValue;
    T min;
    T max;
    private Function<T, Optional<Component>> errorSupplier;
    private Consumer<T> saveConsumer;

    FieldBuilder(Component fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return self();
    }

    public SELF setErrorSupplier(Function<T, Optional<Component>> errorSupplier) {
        this.errorSupplier = errorSupplier;
        return self();
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    /**
     * This stub drops the tooltip, while Cloth Config keeps it and shows it when the entry is
     * hovered.
     */
    public SELF setTooltip(Component... tooltip) {
        return self(); // no screen is drawn here
    }

    public FieldListEntry<T> build() {
        return new FieldListEntry<>(fieldName, value, defaultValue, min, max, errorSupplier, saveConsumer);
    }

    @SuppressWarnings("unchecked")
    SELF self() {
        return (SELF) this;
    }
}
