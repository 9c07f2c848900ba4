// Stand-in for Cloth Config's value entries (toggle, int and double fields): a value with default, range, error and save consumer.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class FieldListEntry<T extends Comparable<T>> extends AbstractConfigListEntry<T> {
    private T value;
    private final T defaultValue;
    private final T min;
    private final T max;
    private final Function<T, Optional<Component>> errorSupplier;
    private final Consumer<T> saveConsumer;

    public FieldListEntry(Component fieldName, T value, T defaultValue, T min, T max,
            Function<T, Optional<Component>> errorSupplier, Consumer<T> saveConsumer) {
        super(fieldName);
        this.value = value;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.errorSupplier = errorSupplier;
        this.saveConsumer = saveConsumer;
    }

    @Override
    public T getValue() {
        return value;
    }

    public boolean setValue(T value) { // typing into the field; refused (false) when not editable
        if (!isEditable()) return false;
        this.value = value;
        return true;
    }

    @Override
    public Optional<Component> getError() {
        // Range errors here are fixed English text, while Cloth Config's number entries give
        // translatable messages.
        if (min != null && value.compareTo(min) < 0) return Optional.of(Component.m_237113_("Value too small (minimum " + min + ")"));
        if (max != null && value.compareTo(max) > 0) return Optional.of(Component.m_237113_("Value too large (maximum " + max + ")"));
        return errorSupplier == null ? Optional.empty() : errorSupplier.apply(value);
    }

    @Override
    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
