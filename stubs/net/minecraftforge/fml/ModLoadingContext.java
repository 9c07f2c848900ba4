// Stand-in for FML's ModLoadingContext: where the loading mod registers its configs and extension points.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, fileName, FMLJavaModLoadingContext.get().getModEventBus()));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        // All mods share one instance and one map here, so a later registration for the same class
        // replaces the earlier one, whichever mod made it; Forge instead keeps extension points on
        // each mod's own container.
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getExtensionPoint(Class<T> point) { // host side, e.g. the mods list's ConfigScreenFactory
        return Optional.ofNullable(extensionPoints.get(point)).map(e -> point.cast(e.get()));
    }
}
