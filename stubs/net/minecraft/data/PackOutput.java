// Stand-in for Minecraft's PackOutput: where a data run writes; no data run exists here.
package net.minecraft.data;

public class PackOutput {}
