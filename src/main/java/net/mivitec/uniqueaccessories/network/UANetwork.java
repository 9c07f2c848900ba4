package net.mivitec.uniqueaccessories.network;

import java.util.Optional;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * UA Network
 * <p>
 * Sets up Forge's SimpleChannel and provides {@code sendTo} + initialization.
 * <p>
 * Notes:
 * - We use a protocol string for network-version matching between client/server.
 */
public class UANetwork {
    
    /** Protocol/version for the UA network channel. */
    private static final String PROTOCOL = UAConfig.networkVersion();
    
    /** Our simple packet channel (client <-> server). */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("uniqueaccessories", "main"),
            () -> PROTOCOL,      // Local version
            PROTOCOL::equals,    // Accepted versions on the client
            PROTOCOL::equals     // Accepted versions on the server
    );
    
    /**
     * Sends {@code msg} to a single player.
     *
     * @param sp target player
     * @param msg packet object to send
     */
    public static void sendTo(ServerPlayer sp, Object msg) {
        // Only the S2C types registered in init() (ConfigSyncS2C, SmokeBurstS2C) belong here; the
        // C2S types are registered for PLAY_TO_SERVER only. init() must have run before the first
        // send, because the channel tags each message with the id it was given at registration (0
        // to 4), and both sides must register the same ids for the same classes. PROTOCOL is read
        // from UAConfig once, when this class loads, and each side accepts only an exactly equal
        // string.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), msg);
    }
    
    /**
     * One-shot registration for all packets.
     */
    public static void init() {
        // C2S: Dash
        CHANNEL.registerMessage(
                0, DashC2S.class,
                DashC2S::encode,
                DashC2S::decode,
                DashC2S::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        
        // C2S: Rocket thrust
        CHANNEL.registerMessage(
                1, RocketThrustC2S.class,
                RocketThrustC2S::encode,
                RocketThrustC2S::decode,
                RocketThrustC2S::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        
        // S2C: Config sync
        CHANNEL.registerMessage(
                2, ConfigSyncS2C.class,
                ConfigSyncS2C::encode,
                ConfigSyncS2C::decode,
                ConfigSyncS2C::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
        // C2S: Master Ninja Dash
        CHANNEL.registerMessage(
                3, MasterNinjaDashC2S.class,
                MasterNinjaDashC2S::encode,
                MasterNinjaDashC2S::decode,
                MasterNinjaDashC2S::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        // S2C: Smoke burst
        CHANNEL.registerMessage(
                4, SmokeBurstS2C.class,
                SmokeBurstS2C::encode,
                SmokeBurstS2C::decode,
                SmokeBurstS2C::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
