// Stand-in for Minecraft's SimpleParticleType: a particle type without parameters, itself its options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) {
        super(name);
    }

    @Override
    public ParticleType<?> m_6012_() { return this; }
}
