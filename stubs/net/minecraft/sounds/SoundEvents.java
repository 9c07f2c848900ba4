// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11678_ = vanilla("item.armor.equip_generic"); // ARMOR_EQUIP_GENERIC
    public static final SoundEvent f_11749_ = vanilla("block.barrel.open"); // BARREL_OPEN
    public static final SoundEvent f_11852_ = vanilla("entity.enderman.teleport"); // ENDERMAN_TELEPORT
    public static final SoundEvent f_11871_ = vanilla("entity.experience_orb.pickup"); // EXPERIENCE_ORB_PICKUP
    public static final SoundEvent f_11874_ = vanilla("item.firecharge.use"); // FIRECHARGE_USE
    public static final SoundEvent f_11877_ = vanilla("entity.egg.throw"); // EGG_THROW
    public static final SoundEvent f_11913_ = vanilla("entity.generic.explode"); // GENERIC_EXPLODE
    public static final SoundEvent f_11942_ = vanilla("item.flintandsteel.use"); // FLINTANDSTEEL_USE
    public static final SoundEvent f_12275_ = vanilla("entity.player.levelup"); // PLAYER_LEVELUP
    public static final SoundEvent f_12317_ = vanilla("entity.player.attack.sweep"); // PLAYER_ATTACK_SWEEP
    public static final SoundEvent f_12334_ = vanilla("entity.phantom.flap"); // PHANTOM_FLAP

    private SoundEvents() {}

    private static SoundEvent vanilla(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
