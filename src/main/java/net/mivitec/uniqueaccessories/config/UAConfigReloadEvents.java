/*
 * Pushes the server's common config to clients as a ConfigSyncS2C message, built from
 * UAConfig.COMMON each time it is sent. A player gets it at login, and every player gets it after
 * the common spec reloads. The reload handler first calls UAConfig.invalidateEffects and then
 * queues the broadcast on the server.
 */
package net.mivitec.uniqueaccessories.config;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.network.ConfigSyncS2C;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Sends the server's configuration to the players: on login, after a reload of the file and after a save. */
@Mod.EventBusSubscriber(modid = UniqueAccessories.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UAConfigReloadEvents {
    private UAConfigReloadEvents() {
    }

    /**
     * A null server, for example when no server is running, makes this a no-op. Otherwise one
     * message is built and the same instance is sent to each listed player.
     */
    public static void synchronize(MinecraftServer server) {
        if (server == null) {
            return;
        }
        ConfigSyncS2C message = ConfigSyncS2C.fromServerSpec(UAConfig.COMMON);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            UANetwork.sendTo(player, message);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer entities get a message, so the event for a client-side player sends
        // nothing.
        if (event.getEntity() instanceof ServerPlayer player) {
            UANetwork.sendTo(player, ConfigSyncS2C.fromServerSpec(UAConfig.COMMON));
        }
    }

    /**
     * Nested and registered on the MOD bus because ModConfigEvent is posted there, while the outer
     * class listens on the FORGE bus.
     */
    @Mod.EventBusSubscriber(modid = UniqueAccessories.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class FileEvents {
        private FileEvents() {
        }

        @SubscribeEvent
        public static void onReloading(ModConfigEvent.Reloading event) {
            // Reloads of any other mod config spec are ignored.
            if (event.getConfig().getSpec() != UAConfig.COMMON_SPEC) {
                return;
            }
            // Effects are invalidated before the sync is queued, so anything read after the reload
            // uses the new values.
            UAConfig.invalidateEffects();
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null) {
                // server.execute queues the broadcast as a task for the server to run, rather than
                // sending from the thread that posted the event.
                server.execute(() -> synchronize(server));
            }
        }
    }
}
