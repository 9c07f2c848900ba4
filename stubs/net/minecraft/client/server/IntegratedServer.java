// Stand-in for Minecraft's IntegratedServer: the server inside a singleplayer client.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(long seed) {
        super(seed);
    }
}
