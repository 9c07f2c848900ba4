// Stand-in for Minecraft's LocalPlayer: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends Player {
    private GameType gameType = GameType.SURVIVAL;

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public GameType gameMode() { return gameType; }

    public void setGameMode(GameType type) { gameType = type; }
}
