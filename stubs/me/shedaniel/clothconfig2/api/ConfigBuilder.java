// Stand-in for Cloth Config's ConfigBuilder: collects a title, categories and a saving action, then builds the screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Component title = Component.m_237113_("Config");
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /**
     * The parent is ignored here; Cloth Config returns to it when the screen closes.
     */
    public ConfigBuilder setParentScreen(Screen parent) {
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    // The category with this title (by its shown text), appended when there is none yet.
    public ConfigCategory getOrCreateCategory(Component key) {
        for (ConfigCategory category : categories) {
            if (category.getCategoryKey().getString().equals(key.getString())) return category;
        }
        ConfigCategory category = new ConfigCategory(key);
        categories.add(category);
        return category;
    }

    public Screen build() {
        return new ClothConfigScreen(title, categories, savingRunnable);
    }
}
