// Stand-in for Minecraft's Stat: one statistic of a stat type (such as an item used).
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}
