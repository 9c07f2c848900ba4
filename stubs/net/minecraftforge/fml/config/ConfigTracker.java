// Stand-in for FML's ConfigTracker: loads and reloads the registered config files and posts the config events.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    public void trackConfig(ModConfig config) {
        configs.add(config);
    }

    // Loads every registered config of this type from configDir: creates, reads, corrects and saves each file.
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs) {
            if (config.getType() != type) continue;
            Path file = configDir.resolve(config.getFileName());
            try {
                Files.createDirectories(file.getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (config.data != null) config.data.close();
            config.data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder()
                    .onFileNotFound(FileNotFoundAction.CREATE_EMPTY).writingMode(WritingMode.REPLACE).build();
            correct(config);
            config.getSpec().setConfig(config.data);
            config.modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    // Re-reads a loaded config from its file (as Forge does when the file changes) and posts Reloading.
    public void reload(ModConfig config) {
        correct(config);
        config.modBus.post(new ModConfigEvent.Reloading(config));
    }

    public void reload(String fileName) {
        configs.stream().filter(c -> c.getFileName().equals(fileName)).forEach(this::reload);
    }

    private static void correct(ModConfig config) {
        config.data.load();
        if (config.getSpec().correct(config.data) > 0) config.data.save();
    }
}
