/*
 * Holds the accessory collection trigger, which is registered with the vanilla criteria when the
 * class loads; init exists only to force that load.
 */
package net.mivitec.uniqueaccessories.advancement;

import net.minecraft.advancements.CriteriaTriggers;

public class UACriteria {
    public static final AccessoryTypesCollectedTrigger ACCESSORY_TYPES_COLLECTED =
            CriteriaTriggers.m_10595_(new AccessoryTypesCollectedTrigger());

    public static void init() {} 
}
