// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults and ranges over a NightConfig (TOML) config.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        values.forEach(value -> value.spec = this);
    }

    public boolean isLoaded() {
        return config != null;
    }

    public void setConfig(CommentedConfig config) { // host side (ConfigTracker)
        // This stub only stores the config, while Forge's setConfig also corrects a config that
        // fails the spec and saves it to file.
        this.config = config;
    }

    public void save() {
        // With no config loaded, this stub saves nothing and returns quietly, where Forge's save
        // throws.
        if (config instanceof FileConfig file) file.save();
    }

    // Sets each missing or invalid value to its default and writes each comment; returns the number of changes.
    public int correct(CommentedConfig target) {
        // This stub keeps entries in the target that the spec does not define, while Forge's
        // correct removes them and counts each removal.
        int changes = 0;
        for (ConfigValue<?> value : values) {
            Object raw = target.get(value.path);
            Object valid = value.read(raw);
            if (valid == null) {
                target.set(value.path, value.defaultValue);
                changes++;
            } else if (!valid.equals(raw)) {
                target.set(value.path, valid); // same value stored as this value's type (a Long read as an int)
            }
            if (!Objects.equals(target.getComment(value.path), value.comment)) {
                target.setComment(value.path, value.comment);
                changes++;
            }
        }
        return changes;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> pending = new ArrayList<>(); // comment lines for the next value

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, new ForgeConfigSpec(values));
        }

        public Builder comment(String... lines) {
            pending.addAll(Arrays.asList(lines));
            return this;
        }

        public Builder translation(String key) {
            return this; // only a config GUI would use it
        }

        public BooleanValue define(List<String> path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, fileComment(null)));
        }

        public DoubleValue defineInRange(List<String> path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max, fileComment("Range: " + min + " ~ " + max)));
        }

        public IntValue defineInRange(List<String> path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max, fileComment("Range: " + min + " ~ " + max)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return defineInRange(Arrays.asList(path.split("\\.")), defaultValue, min, max);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            pending.clear();
            return value;
        }

        private String fileComment(String range) {
            if (range != null) pending.add(range);
            return String.join("\n", pending);
        }
    }

    public abstract static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.comment = (comment.isEmpty() ? "" : comment + "\n") + "Default: " + defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        public T get() {
            // This stub reads without a cache and fails with a NullPointerException when no config
            // is loaded, where Forge caches the value and throws IllegalStateException.
            T value = read(spec.config.get(path));
            return value == null ? defaultValue : value;
        }

        public void set(T value) {
            spec.config.set(path, value);
        }

        abstract T read(Object raw); // as this value's type, or null when missing, of the wrong type or out of range
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }

        @Override
        Boolean read(Object raw) {
            return raw instanceof Boolean bool ? bool : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer read(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long)) return null;
            long value = ((Number) raw).longValue();
            return value >= min && value <= max ? (int) value : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Double read(Object raw) {
            if (!(raw instanceof Number number)) return null;
            double value = number.doubleValue();
            return value >= min && value <= max ? value : null; // NaN fails both tests
        }
    }
}
