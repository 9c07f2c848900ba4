// Stand-in for Minecraft's PlayerList: the players on the server; logging in and out fires Forge's events.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Returns a snapshot; Minecraft's getPlayers returns the live list.
     */
    public List<ServerPlayer> m_11314_() { return List.copyOf(players); } // getPlayers

    public void m_11261_(ServerPlayer player) { // placeNewPlayer
        players.add(player);
        server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The respawned player takes the old one's place. */
    public void respawn(ServerPlayer old, ServerPlayer player) {
        players.set(players.indexOf(old), player);
        old.m_9236_().removeEntity(old);
        server.m_129783_().m_7967_(player);
    }

    public void m_11286_(ServerPlayer player) { // remove
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_9236_().removeEntity(player);
    }
}
