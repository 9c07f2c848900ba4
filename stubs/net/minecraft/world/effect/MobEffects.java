// Stand-in for Minecraft's MobEffects: the vanilla status effects that the mod names.
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.BENEFICIAL;
import static net.minecraft.world.effect.MobEffectCategory.HARMFUL;

public final class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(BENEFICIAL, "speed"); // MOVEMENT_SPEED
    public static final MobEffect f_19597_ = new MobEffect(HARMFUL, "slowness"); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19598_ = new MobEffect(BENEFICIAL, "haste"); // DIG_SPEED
    public static final MobEffect f_19599_ = new MobEffect(HARMFUL, "mining_fatigue"); // DIG_SLOWDOWN
    public static final MobEffect f_19600_ = new MobEffect(BENEFICIAL, "strength"); // DAMAGE_BOOST
    public static final MobEffect f_19604_ = new MobEffect(HARMFUL, "nausea"); // CONFUSION
    public static final MobEffect f_19610_ = new MobEffect(HARMFUL, "blindness"); // BLINDNESS
    public static final MobEffect f_19612_ = new MobEffect(HARMFUL, "hunger"); // HUNGER
    public static final MobEffect f_19613_ = new MobEffect(HARMFUL, "weakness"); // WEAKNESS
    public static final MobEffect f_19614_ = new MobEffect(HARMFUL, "poison"); // POISON
    public static final MobEffect f_19615_ = new MobEffect(HARMFUL, "wither"); // WITHER
    public static final MobEffect f_19590_ = new MobEffect(HARMFUL, "unluck"); // UNLUCK (bad luck)
    public static final MobEffect f_216964_ = new MobEffect(HARMFUL, "darkness"); // DARKNESS
}
