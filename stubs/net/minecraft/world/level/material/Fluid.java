// Stand-in for Minecraft's Fluid: a fluid type (water, lava or none).
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final FluidState state = new FluidState(this);

    public Fluid(String name) {
        this.name = name;
    }

    public FluidState m_76145_() { return state; } // defaultFluidState

    public String name() { return name; }
}
