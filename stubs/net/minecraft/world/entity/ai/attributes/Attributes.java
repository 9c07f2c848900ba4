// Stand-in for Minecraft's Attributes: the vanilla attributes that the mod names.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = generic("max_health", 20.0, 1.0, 1024.0); // MAX_HEALTH
    public static final Attribute f_22277_ = generic("follow_range", 32.0, 0.0, 2048.0); // FOLLOW_RANGE
    public static final Attribute f_22278_ = generic("knockback_resistance", 0.0, 0.0, 1.0); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = generic("movement_speed", 0.7, 0.0, 1024.0); // MOVEMENT_SPEED
    public static final Attribute f_22280_ = generic("flying_speed", 0.4, 0.0, 1024.0); // FLYING_SPEED
    public static final Attribute f_22281_ = generic("attack_damage", 2.0, 0.0, 2048.0); // ATTACK_DAMAGE
    public static final Attribute f_22283_ = generic("attack_speed", 4.0, 0.0, 1024.0); // ATTACK_SPEED
    public static final Attribute f_22284_ = generic("armor", 0.0, 0.0, 30.0); // ARMOR

    /**
     * Builds the attribute without registering it or marking some as synced to clients, as
     * Minecraft does for these.
     */
    private static Attribute generic(String name, double defaultValue, double min, double max) {
        return new RangedAttribute("attribute.name.generic." + name, defaultValue, min, max);
    }
}
