// Stand-in for Minecraft's DeserializationContext: passed along when criteria are read from JSON.
package net.minecraft.advancements.critereon;

public class DeserializationContext {}
