// Stand-in for Forge's ExistingFileHelper: checks that generated data points at existing files; no data run exists here.
package net.minecraftforge.common.data;

public class ExistingFileHelper {}
