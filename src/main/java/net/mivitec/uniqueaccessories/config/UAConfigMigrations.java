/*
 * Brings an existing common config file up to the current migration version before Forge reads it.
 * initialize resets every option not listed in a customised-keys text file to its default, then
 * stamps the version so the reset runs only once per file. markCustomized adds keys to that text
 * file, and readCustomized is the shared parser. Both methods go through the same sorted, trimmed,
 * one-key-per-line format.
 */
package net.mivitec.uniqueaccessories.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Brings an older config file up to the current defaults, keeping the values that the user changed.
 */
public final class UAConfigMigrations {
    /**
     * The TOML path of the version stamp. A file without it, or with a non-numeric value, counts
     * as version 0.
     */
    public static final String VERSION_PATH = "migration.version";
    public static final int CURRENT_VERSION = 1;
    public static final String CUSTOMIZED_FILE = "uniqueaccessories-customized.txt";

    private UAConfigMigrations() {
    }

    /** Runs before Forge loads the config file: resets every option the user did not customise when the file is older. */
    public static void initialize(Path configFile) {
        // A missing file has nothing to migrate, so Forge is left to create it.
        if (!Files.exists(configFile)) {
            return;
        }
        CommentedFileConfig config = CommentedFileConfig.builder(configFile, TomlFormat.instance())
                .sync()
                .preserveInsertionOrder()
                .build();
        try {
            config.load();
            Object stored = config.get(VERSION_PATH);
            // For example, a file written before stamping existed has no value here, so it counts
            // as version 0 and is migrated.
            int version = stored instanceof Number number ? number.intValue() : 0;
            if (version >= CURRENT_VERSION) {
                return;
            }
            // The customised list sits in the same directory as the config file being migrated.
            Set<String> customized = readCustomized(configFile.resolveSibling(CUSTOMIZED_FILE));
            for (UAConfig.Option option : UAConfig.COMMON.options()) {
                if (!customized.contains(option.definition().key())) {
                    // Only options whose keys are absent from the customised list are overwritten.
                    // For example, with the list holding one key, every other option goes back to
                    // its default.
                    config.set(option.value().getPath(), option.definition().defaultValue());
                }
            }
            config.set(VERSION_PATH, CURRENT_VERSION);
            config.save();
        } finally {
            // The file is closed on every path, including the early return for an up-to-date file
            // and any exception from load or save.
            config.close();
        }
    }

    /** Remembers that the user changed these options, so that later migrations keep their values. */
    public static synchronized void markCustomized(Set<String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        Path file = FMLPaths.CONFIGDIR.get().resolve(CUSTOMIZED_FILE);
        Set<String> customized = readCustomized(file);
        // The file is rewritten only when at least one key is new, so repeating known keys causes
        // no write.
        if (customized.addAll(keys)) {
            try {
                Files.createDirectories(file.getParent());
                Files.write(file, customized);
            } catch (IOException error) {
                throw new UncheckedIOException("Could not write " + file, error);
            }
        }
    }

    /**
     * Numbers are compared by their double value, so Integer 1 and Double 1.0 count as the same.
     * Double.compare also treats NaN as equal to NaN and 0.0 as different from -0.0. Any other
     * pair falls back to Objects.equals.
     */
    public static boolean sameValue(Object left, Object right) {
        if (left instanceof Number a && right instanceof Number b) {
            return Double.compare(a.doubleValue(), b.doubleValue()) == 0;
        }
        return Objects.equals(left, right);
    }

    /**
     * Returns an empty set when the file does not exist. The TreeSet keeps the keys sorted and
     * without duplicates, so markCustomized writes them back in sorted order.
     */
    private static Set<String> readCustomized(Path file) {
        Set<String> keys = new TreeSet<>();
        if (Files.exists(file)) {
            try {
                for (String line : Files.readAllLines(file)) {
                    // Blank lines are skipped and surrounding whitespace is trimmed, so "  key  "
                    // and "key" are the same entry.
                    if (!line.isBlank()) {
                        keys.add(line.trim());
                    }
                }
            } catch (IOException error) {
                throw new UncheckedIOException("Could not read " + file, error);
            }
        }
        return keys;
    }
}
