// Stand-in for Cloth Config's built screen: categories of entries that a run can edit and save.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    public Optional<Component> getError() { // the first error shown, if any
        return categories.stream().flatMap(c -> c.getEntries().stream())
                .flatMap(entry -> entry.getError().stream()).findFirst();
    }

    // The save button: refused (false) while an entry shows an error; else every entry saves, then the saving runnable runs.
    public boolean save() {
        if (getError().isPresent()) return false;
        categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
        return true;
    }
}
