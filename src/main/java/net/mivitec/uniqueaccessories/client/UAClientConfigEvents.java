/*
 * Keeps the client-side config cache in step with the common config file. Loading and reloading
 * events for the common spec schedule a refresh on the client thread. That refresh copies the
 * common values into the cache only while there is no server connection. Logging out clears the
 * cache.
 */
package net.mivitec.uniqueaccessories.client;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = UniqueAccessories.MOD_ID,
    value = Dist.CLIENT,
    bus = Mod.EventBusSubscriber.Bus.MOD)
public final class UAClientConfigEvents {

    private UAClientConfigEvents() {}

    @SubscribeEvent
    public static void onLoading(ModConfigEvent.Loading event) {
        updateLocalCache(event);
    }

    @SubscribeEvent
    public static void onReloading(ModConfigEvent.Reloading event) {
        updateLocalCache(event);
    }

    private static void updateLocalCache(ModConfigEvent event) {
        // Events for any other config spec are ignored.
        if (event.getConfig().getSpec() != UAConfig.COMMON_SPEC) return;
        Minecraft minecraft = Minecraft.m_91087_();
        // The refresh runs on the client thread, and the connection is checked there rather than
        // at the time of the event.
        minecraft.execute(() -> {
            if (minecraft.m_91403_() == null)
                UAClientConfigCache.loadFromCommon();
        });
    }

    @Mod.EventBusSubscriber(modid = UniqueAccessories.MOD_ID,
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class ConnectionEvents {
        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            UAClientConfigCache.clear();
        }
    }
}
