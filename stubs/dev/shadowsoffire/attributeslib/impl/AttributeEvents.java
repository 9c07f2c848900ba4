// Stand-in for AttributesLib's AttributeEvents: decides whether a living entity dodges the attack now reaching it.
package dev.shadowsoffire.attributeslib.impl;

import java.util.Map;
import java.util.WeakHashMap;

import dev.shadowsoffire.attributeslib.api.ALObjects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public final class AttributeEvents {
    private static final Map<LivingEntity, Boolean> LAST_ROLL = new WeakHashMap<>(); // each entity's latest dodge roll

    /** Once per incoming attack, before its events: dodges with probability DODGE_CHANCE; a dodged attack deals no damage. */
    public static boolean rollDodge(LivingEntity entity) {
        AttributeInstance chance = entity.m_21051_(ALObjects.Attributes.DODGE_CHANCE.get());
        boolean dodged = chance != null && chance.m_22135_() > 0 && entity.m_217043_().m_188500_() < chance.m_22135_();
        LAST_ROLL.put(entity, dodged);
        return dodged;
    }

    /** Whether the entity's latest dodge roll (the attack being handled now) was a dodge. */
    public static boolean isDodging(LivingEntity entity) { return LAST_ROLL.getOrDefault(entity, false); }
}
