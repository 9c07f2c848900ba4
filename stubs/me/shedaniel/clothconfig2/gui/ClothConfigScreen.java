// Stand-in for Cloth Config's built screen: categories of entries that a run can find, edit and save.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** The first entry (sub-categories included) whose shown name is this text or the translation of this key. */
    public Optional<AbstractConfigListEntry<?>> findEntry(String name) {
        String translated = Component.m_237115_(name).getString();
        for (ConfigCategory category : categories) {
            Optional<AbstractConfigListEntry<?>> found = find(category.getEntries(), name, translated);
            if (found.isPresent()) {
                return found;
            }
        }
        return Optional.empty();
    }

    private static Optional<AbstractConfigListEntry<?>> find(List<AbstractConfigListEntry<?>> entries, String name, String translated) {
        for (AbstractConfigListEntry<?> entry : entries) {
            String shown = entry.getFieldName().getString();
            if (shown.equals(name) || shown.equals(translated)) {
                return Optional.of(entry);
            }
            if (entry instanceof SubCategoryListEntry group) {
                Optional<AbstractConfigListEntry<?>> found = find(group.getValue(), name, translated);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return Optional.empty();
    }

    /** The first error shown on the screen, if any. */
    public Optional<Component> getError() {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                Optional<Component> error = entry.getError();
                if (error.isPresent()) {
                    return error;
                }
            }
        }
        return Optional.empty();
    }

    /** The save button: refused (false) while an entry shows an error; else every entry saves, then the saving runnable runs. */
    public boolean save() {
        if (getError().isPresent()) {
            return false;
        }
        for (ConfigCategory category : categories) {
            category.getEntries().forEach(AbstractConfigListEntry::save);
        }
        savingRunnable.run();
        return true;
    }

    public void m_7379_() { // onClose: back to the parent screen
        Minecraft.m_91087_().m_91152_(parent);
    }
}
