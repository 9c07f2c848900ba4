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

    /** The error the screen shows for this entry; saving is refused while one is shown. */
    public Optional<Component> getError() {
        return Optional.empty();
    }

    /** Hands the current value to the entry's save consumer. */
    public void save() {
    }
}
