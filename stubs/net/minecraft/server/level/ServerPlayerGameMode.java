// Stand-in for Minecraft's ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    /**
     * Fixed at SURVIVAL; nothing here changes it.
     */
    private GameType gameType = GameType.SURVIVAL;

    public GameType m_9290_() { return gameType; } // getGameModeForPlayer
}
