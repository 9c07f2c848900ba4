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

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    private ConfigTracker() {
    }

    public synchronized void trackConfig(ModConfig config) {
        for (ModConfig other : configs) {
            if (other.getFileName().equals(config.getFileName())) {
                throw new IllegalStateException("Config file " + config.getFileName() + " is already registered");
            }
        }
        configs.add(config);
    }

    /** Loads every registered config of this type from configDir: creates, reads, corrects and saves each file. */
    public synchronized void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs) {
            if (config.getType() != type) {
                continue;
            }
            Path file = configDir.resolve(config.getFileName());
            try {
                Files.createDirectories(file.getParent());
            } catch (IOException error) {
                throw new UncheckedIOException("Could not create config folder " + file.getParent(), error);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance())
                    .sync()
                    .preserveInsertionOrder()
                    .onFileNotFound(FileNotFoundAction.CREATE_EMPTY)
                    .writingMode(WritingMode.REPLACE)
                    .build();
            data.load();
            if (config.getSpec().correct(data) > 0) {
                data.save();
            }
            if (config.data != null) {
                config.data.close();
            }
            config.data = data;
            config.getSpec().setConfig(data);
            post(config, new ModConfigEvent.Loading(config));
        }
    }

    /** Re-reads a loaded config from its file (as Forge does when the file changes) and posts Reloading. */
    public synchronized void reload(ModConfig config) {
        if (config.data == null) {
            throw new IllegalStateException("Config " + config.getFileName() + " is not loaded");
        }
        config.data.load();
        if (config.getSpec().correct(config.data) > 0) {
            config.data.save();
        }
        post(config, new ModConfigEvent.Reloading(config));
    }

    public synchronized void reload(String fileName) {
        for (ModConfig config : configs) {
            if (config.getFileName().equals(fileName)) {
                reload(config);
                return;
            }
        }
        throw new IllegalArgumentException("No config registered as " + fileName);
    }

    private static void post(ModConfig config, Event event) {
        if (config.modBus() != null) {
            config.modBus().post(event);
        }
    }
}
