// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame"); // FLAME
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item"); // ITEM
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof"); // POOF
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("portal"); // PORTAL
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke"); // SMOKE
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("reverse_portal"); // REVERSE_PORTAL
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud"); // CLOUD

    private ParticleTypes() {}
}
