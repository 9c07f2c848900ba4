// Stand-in for Minecraft's ChatFormatting: the text colours (tooltips name them by valueOf).
package net.minecraft;

/**
 * Only the sixteen colours: valueOf("BOLD") or valueOf("RESET") throws here, unlike Minecraft's
 * ChatFormatting, which has both.
 */
public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE
}
