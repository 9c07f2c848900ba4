// Stand-in for Minecraft's ItemParticleOption: an item particle showing a stack.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) implements ParticleOptions {
    @Override
    public ParticleType<?> m_6012_() { return type; }
}
