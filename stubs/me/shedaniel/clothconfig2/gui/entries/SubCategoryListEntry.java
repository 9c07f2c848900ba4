// Stand-in for Cloth Config's SubCategoryListEntry: a titled group of entries inside a category.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry<?>>> {
    private final List<AbstractConfigListEntry<?>> entries;

    public SubCategoryListEntry(Component fieldName, List<AbstractConfigListEntry<?>> entries) {
        super(fieldName);
        this.entries = List.copyOf(entries);
    }

    @Override
    public List<AbstractConfigListEntry<?>> getValue() {
        return entries;
    }

    @Override
    public Optional<Component> getError() {
        return entries.stream().flatMap(entry -> entry.getError().stream()).findFirst();
    }

    @Override
    public void save() {
        entries.forEach(AbstractConfigListEntry::save);
    }
}
