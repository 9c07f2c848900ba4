// Stand-in for Cloth Config's AbstractConfigListEntry: one entry of a config screen (a field or a sub-category).
package me.shedaniel.clothconfig2.api;

import java.util.Optional;

import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private boolean editable = true;

    protected AbstractConfigListEntry(Component fieldName) {
        this.fieldName = fieldName;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public abstract T getValue();

    public Optional<Component> getError() { // saving is refused while an entry shows one
        return Optional.empty();
    }

    public void save() { // hands the value to the entry's save consumer
    }
}
