// Stand-in for Minecraft's DamageTypes: the vanilla damage types the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    /**
     * Generic damage is in Minecraft's bypasses_armor tag, so it ignores armor there; this stub
     * marks it armored, so armor reduces it.
     */
    public static final DamageType GENERIC = vanilla("generic", false);
    public static final DamageType f_268464_ = vanilla("player_attack", false); // PLAYER_ATTACK
    public static final DamageType f_268566_ = vanilla("mob_attack", false); // MOB_ATTACK
    public static final DamageType f_268679_ = vanilla("thrown", false); // THROWN
    public static final DamageType f_268739_ = vanilla("arrow", false); // ARROW
    public static final DamageType f_268671_ = vanilla("fall", true); // FALL
    public static final DamageType f_268444_ = vanilla("freeze", true); // FREEZE
    public static final DamageType f_268440_ = vanilla("sweet_berry_bush", false); // SWEET_BERRY_BUSH
    public static final DamageType f_268450_ = vanilla("cactus", false); // CACTUS
    public static final DamageType f_268526_ = vanilla("hot_floor", false); // HOT_FLOOR
    public static final DamageType f_268468_ = vanilla("in_fire", false); // IN_FIRE
    public static final DamageType f_268585_ = vanilla("wither", true); // WITHER
    public static final DamageType f_268515_ = vanilla("magic", true); // MAGIC
    public static final DamageType f_268613_ = vanilla("explosion", false); // EXPLOSION

    private DamageTypes() {}

    private static DamageType vanilla(String name, boolean bypassesArmor) {
        return new DamageType(new ResourceLocation("minecraft", name), bypassesArmor);
    }
}
