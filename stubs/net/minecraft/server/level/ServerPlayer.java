// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode and connection to a client.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(); // gameMode

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public GameType gameMode() { return f_8941_.m_9290_(); }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { // teleportTo
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
    }
}
