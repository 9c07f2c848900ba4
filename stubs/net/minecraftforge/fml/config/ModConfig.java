// Stand-in for FML's ModConfig: one registered config file of a mod (type, spec, file name, the mod's event bus).
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;
    final IEventBus modBus;
    CommentedFileConfig data;

    public ModConfig(Type type, ForgeConfigSpec spec, String fileName, IEventBus modBus) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
        this.modBus = modBus;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }
}
