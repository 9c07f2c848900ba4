// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    public static final Fluid f_76193_ = new Fluid("water"); // WATER
    public static final Fluid f_76195_ = new Fluid("lava"); // LAVA
}
