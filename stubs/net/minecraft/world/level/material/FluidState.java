// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid m_76152_() { return fluid; } // getType

    public boolean m_76178_() { return fluid == Fluids.EMPTY; } // isEmpty

    public boolean m_205070_(TagKey<Fluid> tag) { // is(tag)
        // Minecraft tests the fluid's registry entry, not a minecraft-namespaced name.
        return tag.contains(new ResourceLocation("minecraft", fluid.name()));
    }
}
