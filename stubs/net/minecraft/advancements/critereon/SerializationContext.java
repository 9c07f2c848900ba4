// Stand-in for Minecraft's SerializationContext: passed along when criteria are written to JSON.
package net.minecraft.advancements.critereon;

public class SerializationContext {}
