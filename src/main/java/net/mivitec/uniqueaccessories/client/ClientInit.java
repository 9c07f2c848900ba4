package net.mivitec.uniqueaccessories.client;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public final class ClientInit {
    private ClientInit() {
    }

    /**
     * Must run during mod loading, because the factory is registered on the current mod loading
     * context.
     */
    public static void init() {
        // Adds the "Config" button for this mod to Forge's mods list
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> UAConfigScreen.create(parent)));
    }
}
