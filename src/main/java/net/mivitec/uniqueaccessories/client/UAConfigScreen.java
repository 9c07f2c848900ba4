/*
 * Builds a Cloth Config screen from the options in UAConfig.COMMON, with a fixed list of
 * categories whose subcategories group options by gear. The Mode decides three things: the title,
 * whether entries are editable, and whether values come from the local config or from
 * UAClientConfigCache. Each entry's save consumer records edited values in one shared changes map.
 * The saving runnable then applies that map to the common config, writes it out, and refreshes the
 * client cache. In singleplayer, those steps are handed to the integrated server's executor.
 */
package net.mivitec.uniqueaccessories.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.config.UAConfigReloadEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class UAConfigScreen {
    /**
     * TITLE and SINGLEPLAYER make entries editable and read local values, while REMOTE shows
     * read-only values taken from UAClientConfigCache.
     */
    enum Mode {
        TITLE,
        SINGLEPLAYER,
        REMOTE
    }
    private UAConfigScreen() {
    }

    public static Screen create(Screen parent) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The mode is SINGLEPLAYER when m_91091_ is true, otherwise TITLE when f_91073_ is null,
        // otherwise REMOTE.
        return create(parent, minecraft.m_91091_() ? Mode.SINGLEPLAYER : minecraft.f_91073_ == null ? Mode.TITLE : Mode.REMOTE);
    }

    static Screen create(Screen parent, Mode mode) {
        Minecraft minecraft = Minecraft.m_91087_();
        boolean singleplayer = mode == Mode.SINGLEPLAYER;
        boolean title = mode == Mode.TITLE;
        boolean editable = title || singleplayer;
        // Keys are definition keys and the map is filled only by the save consumers built in
        // createEntry. It may hold values equal to the current ones, because applyUserChanges
        // drops those before marking keys as customized.
        Map<String, Object> changes = new LinkedHashMap<>();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237115_(title ? "ua.screen.title.global"
                        : singleplayer ? "ua.screen.title.world" : "ua.screen.title.server_ro"))
                .setSavingRunnable(() -> {
                    // Read-only screens never write, and an empty map means no entry reported a
                    // value.
                    if (!editable || changes.isEmpty()) {
                        return;
                    }
                    // applyUserChanges validates every entry before setting anything, so one
                    // rejected value throws and leaves the config and file untouched. The file is
                    // saved only after the values are set.
                    Runnable save = () -> {
                        UAConfig.applyUserChanges(changes);
                        UAConfig.COMMON_SPEC.save();
                        if (singleplayer) {
                            UAConfigReloadEvents.synchronize(minecraft.m_91092_());
                        }
                        // The cache reload is queued on the client executor because in
                        // singleplayer this runnable runs on the server thread.
                        minecraft.execute(UAClientConfigCache::loadFromCommon);
                    };
                    // In singleplayer the config is changed on the integrated server thread
                    if (singleplayer) {
                        minecraft.m_91092_().execute(save);
                    } else {
                        save.run();
                    }
                });
        ConfigEntryBuilder entries = builder.entryBuilder();
        // Only these four categories are shown, so an option whose category is anything else gets
        // no entry.
        for (String categoryId : List.of("loot", "charm", "belt", "feet")) {
            ConfigCategory category = builder.getOrCreateCategory(Component.m_237115_("ua.category." + categoryId));
            // The TreeMap orders subcategories alphabetically by gear id.
            Map<String, List<UAConfig.Option>> groups = new TreeMap<>();
            for (UAConfig.Option option : UAConfig.COMMON.options()) {
                if (categoryId.equals(option.definition().category())) {
                    groups.computeIfAbsent(option.definition().gear(), ignored -> new ArrayList<>()).add(option);
                }
            }
            groups.forEach((gear, options) -> {
                SubCategoryBuilder group = entries.startSubCategory(Component.m_237115_("item.uniqueaccessories." + gear));
                // "Enabled" toggles are listed first in each group
                List<UAConfig.Option> ordered = options.stream()
                        .sorted(Comparator.comparing(option -> !option.definition().key().endsWith("Enabled")))
                        .toList();
                // The comparator maps Enabled keys to false, which sorts before true, and the sort
                // is stable, so the other options keep catalog order.
                for (UAConfig.Option option : ordered) {
                    group.add(createEntry(entries, option, editable, changes));
                }
                category.addEntry(group.build());
            });
        }
        return builder.build();
    }

    private static AbstractConfigListEntry<?> createEntry(
            ConfigEntryBuilder entries,
            UAConfig.Option option,
            boolean editable,
            Map<String, Object> changes
    ) {
        UAConfig.Definition definition = option.definition();
        // Editable screens show the local config value, or the spec default if the spec is not
        // loaded yet. Read-only screens show the synced server value and fall back to the local
        // one when the key is absent.
        Object value = editable ? option.localValue() : UAClientConfigCache.get(option);
        Component title = Component.m_237115_(definition.translationKey());
        Component unit = Component.m_237115_("ua.unit." + definition.unit());
        // These type strings match the ones accepted by Definition and loadDefinitions, so any
        // other type throws here.
        AbstractConfigListEntry<?> entry = switch (definition.type()) {
            case "boolean" -> entries.startBooleanToggle(title, (Boolean) value)
                    .setDefaultValue((Boolean) definition.defaultValue())
                    .setSaveConsumer(updated -> {
                        if (editable) changes.put(definition.key(), updated);
                    })
                    .setTooltip(unit)
                    .build();
            // The range is stored as doubles and truncated to int for the field.
            case "int" -> entries.startIntField(title, ((Number) value).intValue())
                    .setDefaultValue(((Number) definition.defaultValue()).intValue())
                    .setMin((int) definition.min())
                    .setMax((int) definition.max())
                    .setSaveConsumer(updated -> {
                        if (editable) changes.put(definition.key(), updated);
                    })
                    .setTooltip(unit)
                    .build();
            case "double" -> entries.startDoubleField(title, ((Number) value).doubleValue())
                    .setDefaultValue(((Number) definition.defaultValue()).doubleValue())
                    .setMin(definition.min())
                    .setMax(definition.max())
                    .setErrorSupplier(updated -> definition.accepts(updated) ? Optional.empty()
                            : Optional.of(Component.m_237110_("ua.config.invalid_range", definition.min(), definition.max())))
                    .setSaveConsumer(updated -> {
                        if (editable) changes.put(definition.key(), updated);
                    })
                    .setTooltip(unit)
                    .build();
            default -> throw new IllegalArgumentException("Unsupported configuration type");
        };
        // Read-only screens disable editing here as well as ignoring saves in the consumers.
        entry.setEditable(editable);
        return entry;
    }

    public static void open() {
        Minecraft minecraft = Minecraft.m_91087_();
        // The screen currently shown in f_91080_ becomes the parent that the config screen returns
        // to.
        minecraft.m_91152_(create(minecraft.f_91080_));
    }
}
