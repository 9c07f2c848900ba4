// Stand-in for Minecraft's MobEffects: the vanilla status effects that the mod names.
package net.minecraft.world.effect;

public final class MobEffects {
    private MobEffects() {}

    public static final MobEffect f_19596_ = effect("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF); // MOVEMENT_SPEED
    public static final MobEffect f_19597_ = effect("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19598_ = effect("haste", MobEffectCategory.BENEFICIAL, 0xD9C043); // DIG_SPEED
    public static final MobEffect f_19599_ = effect("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217); // DIG_SLOWDOWN
    public static final MobEffect f_19600_ = effect("strength", MobEffectCategory.BENEFICIAL, 0xFFC700); // DAMAGE_BOOST
    public static final MobEffect f_19604_ = effect("nausea", MobEffectCategory.HARMFUL, 0x551D4A); // CONFUSION
    public static final MobEffect f_19610_ = effect("blindness", MobEffectCategory.HARMFUL, 0x1F1F23); // BLINDNESS
    public static final MobEffect f_19612_ = effect("hunger", MobEffectCategory.HARMFUL, 0x587653); // HUNGER
    public static final MobEffect f_19613_ = effect("weakness", MobEffectCategory.HARMFUL, 0x484D48); // WEAKNESS
    public static final MobEffect f_19614_ = effect("poison", MobEffectCategory.HARMFUL, 0x87A363); // POISON
    public static final MobEffect f_19615_ = effect("wither", MobEffectCategory.HARMFUL, 0x736156); // WITHER
    public static final MobEffect f_19590_ = effect("unluck", MobEffectCategory.HARMFUL, 0xC0A44D); // UNLUCK (bad luck)
    public static final MobEffect f_216964_ = effect("darkness", MobEffectCategory.HARMFUL, 0x292721); // DARKNESS

    private static MobEffect effect(String name, MobEffectCategory category, int color) {
        return new MobEffect(category, color, "effect.minecraft." + name);
    }
}
