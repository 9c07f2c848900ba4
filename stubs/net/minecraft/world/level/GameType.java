// Stand-in for Minecraft's GameType.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public boolean m_46409_() { return this == ADVENTURE || this == SPECTATOR; } // isBlockPlacingRestricted
}
