// Stand-in for AttributesLib's ALObjects: the library's registered objects (here only its attributes).
package dev.shadowsoffire.attributeslib.api;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class ALObjects {
    /** The library's attributes; every living entity carries them (the host's suppliers add them). */
    public static final class Attributes {
        public static final Supplier<Attribute> ARMOR_PIERCE = attribute("armor_pierce", 0.0, 0.0, 1000.0);
        public static final Supplier<Attribute> ARROW_DAMAGE = attribute("arrow_damage", 1.0, 0.0, 10.0);
        public static final Supplier<Attribute> ARROW_VELOCITY = attribute("arrow_velocity", 1.0, 0.0, 10.0);
        public static final Supplier<Attribute> CRIT_CHANCE = attribute("crit_chance", 0.0, 0.0, 10.0);
        public static final Supplier<Attribute> CRIT_DAMAGE = attribute("crit_damage", 1.5, 1.0, 100.0);
        public static final Supplier<Attribute> DODGE_CHANCE = attribute("dodge_chance", 0.0, 0.0, 1.0);
        public static final Supplier<Attribute> DRAW_SPEED = attribute("draw_speed", 1.0, 0.0, 4.0);
        public static final Supplier<Attribute> MINING_SPEED = attribute("mining_speed", 1.0, 0.0, 10.0);

        private static Supplier<Attribute> attribute(String name, double defaultValue, double min, double max) {
            // Here a plain supplier hands out an unregistered RangedAttribute, while the library's
            // attributes are objects registered in the game's attribute registry.
            Attribute attribute = new RangedAttribute("attributeslib:" + name, defaultValue, min, max);
            return () -> attribute;
        }
    }
}
