// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("minecraft", "water")); // WATER

    static {
        // Vanilla's water tag also holds flowing_water; this binds only water.
        TagKey.bind(f_13131_, List.of(new ResourceLocation("minecraft", "water")));
    }

    private FluidTags() {}
}
