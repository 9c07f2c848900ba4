/*
 * Belt curio whose bonuses scale with how many armor slots are empty and whether the main hand is
 * empty. On each server-side tick in the "belt" slot it counts empty head, chest, legs and feet
 * slots, multiplies four configured per-slot values by that count, and writes the results through
 * UAAttributes.update under fixed UUIDs. Two unarmed bonuses are written with their configured
 * value or 0.0. Unequip removes all six modifiers by the same UUIDs, checking only that each is
 * present, so tick and unequip must keep using the same IDs.
 */
package net.mivitec.uniqueaccessories.item;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class ChampionshipBeltItem extends UAUniqueCurioItem {

    /**
     * Each fixed UUID names exactly one modifier, which is the key that both the tick update and
     * unequip use to find it.
     */
    private static final UUID ARMOR_UUID = UUID.fromString("5a0a9c0a-6ef8-426b-8d08-4f1e6a8d1111");
    private static final UUID SPEED_UUID = UUID.fromString("2c6b3b5e-2a30-4a2c-8b7c-2d02f6c52222");
    private static final UUID KB_UUID = UUID.fromString("7f3d9d2a-0b2a-49f8-9f5b-8a6e9b733333");
    private static final UUID DODGE_UUID = UUID.fromString("9b1e4d6c-6e9f-46b5-9f2a-1f3b9c444444");

    // If the wearer's main hand is empty, grant +AD and +AS.
    private static final UUID UNARMED_UUID = UUID.fromString("0b1a0a5e-1e3f-4f4a-9b52-21a7b9b8f555");

    // Distinct UUID so it can coexist with other speed changes on the wearer.
    private static final UUID UNARMED_AS_UUID = UUID.fromString("0b1a0a6e-1e5f-4f6a-9b52-21a7b9b8f666");

    public ChampionshipBeltItem(Item.Properties props) {
        super(props);
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    protected void accessoryTick(SlotContext slot, ItemStack stack) {
        if (!"belt".equals(slot.identifier())) return;

        LivingEntity living = slot.entity();
        // Only the server computes and writes modifiers; on the client the tick returns early.
        if (living.m_9236_().f_46443_) return;

        double perArmor = UAConfig.COMMON.championshipBeltArmor.get();
        double perSpeed = UAConfig.COMMON.championshipBeltMovementSpeed.get();
        double perDodge = UAConfig.COMMON.championshipBeltDodgeChance.get();
        double perKb = UAConfig.COMMON.championshipBeltKnockbackResistance.get();

        double unarmedAd = UAConfig.COMMON.championshipBeltUnarmedAttackDamage.get();
        double unarmedAs = UAConfig.COMMON.championshipBeltUnarmedAttackSpeed.get();

        // Count empty armor slots
        int empty = 0;
        if (living.m_6844_(EquipmentSlot.HEAD).m_41619_()) empty++;
        if (living.m_6844_(EquipmentSlot.CHEST).m_41619_()) empty++;
        if (living.m_6844_(EquipmentSlot.LEGS).m_41619_()) empty++;
        if (living.m_6844_(EquipmentSlot.FEET).m_41619_()) empty++;

        // Checks the main hand only; an item in the off hand does not affect the unarmed bonus.
        boolean unarmed = living.m_21205_().m_41619_();

        // Example: perArmor 2 with three empty slots gives 6 armor, and zero empty slots gives 0,
        // which is still sent to the helper.
        double armorAmt = perArmor * empty;
        double speedAmt = perSpeed * empty;
        double kbAmt = perKb * empty;
        double dodgeAmt = perDodge * empty;

        // Apply (or remove) by re-setting the UA-custom modifiers
        setOrClear(living, Attributes.f_22284_, ARMOR_UUID, armorAmt, AttributeModifier.Operation.ADDITION, "ua.champ_belt.armor_per_empty");
        // MULTIPLY_BASE adds base times amount, so a per-slot value of 0.05 with four empty slots
        // adds 20% of base movement speed.
        setOrClear(living, Attributes.f_22279_, SPEED_UUID, speedAmt, AttributeModifier.Operation.MULTIPLY_BASE, "ua.champ_belt.ms_per_empty");
        setOrClear(living, Attributes.f_22278_, KB_UUID, kbAmt, AttributeModifier.Operation.ADDITION, "ua.champ_belt.kb_per_empty");

        Attribute dodge = ALObjects.Attributes.DODGE_CHANCE.get();
        // Dodge is skipped if the attributes library returns no attribute.
        if (dodge != null) setOrClear(living, dodge, DODGE_UUID, dodgeAmt, AttributeModifier.Operation.ADDITION, "ua.champ_belt.dodge_per_empty");

        // When the hand holds something, 0.0 is passed instead of leaving the previous unarmed
        // value in place.
        setOrClear(living, Attributes.f_22281_, UNARMED_UUID, unarmed ? unarmedAd : 0.0, AttributeModifier.Operation.ADDITION, "ua.champ_belt.unarmed_ad");

        // Attack speed is a weapon-ish attribute: only apply when truly unarmed.
        setOrClear(living, Attributes.f_22283_, UNARMED_AS_UUID, unarmed ? unarmedAs : 0.0, AttributeModifier.Operation.ADDITION, "ua.champ_belt.unarmed_as");
    }

    @Override
    protected void accessoryUnequip(SlotContext slot, ItemStack newStack, ItemStack stack) {
        LivingEntity living = slot.entity();
        // Unlike the tick, unequip checks no slot identifier and removes every modifier that is
        // present.
        clear(living, Attributes.f_22284_, ARMOR_UUID);
        clear(living, Attributes.f_22279_, SPEED_UUID);
        clear(living, Attributes.f_22278_, KB_UUID);
        clear(living, Attributes.f_22281_, UNARMED_UUID);
        clear(living, Attributes.f_22283_, UNARMED_AS_UUID);
        Attribute dodge = ALObjects.Attributes.DODGE_CHANCE.get();
        if (dodge != null) clear(living, dodge, DODGE_UUID);
    }

    private static void setOrClear(LivingEntity living, Attribute attr, UUID id, double amount, AttributeModifier.Operation op, String name) {
        // Passes the attribute instance as looked up, which is null for entities without that
        // attribute, leaving that case to UAAttributes.update.
        UAAttributes.update(living.m_21051_(attr), id, name, amount, op);
    }

    private static void clear(LivingEntity living, Attribute attr, UUID id) {
        AttributeInstance inst = living.m_21051_(attr);
        // The modifier is removed only when both the instance and the modifier exist.
        if (inst != null && inst.m_22111_(id) != null) {
            inst.m_22120_(id);
        }
    }
}
