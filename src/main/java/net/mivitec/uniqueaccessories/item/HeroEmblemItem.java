/*
 * Applies health-based combat bonuses to a charm-slot wearer on the server each tick. A normal
 * tier of armor, attack and arrow damage is set on every pass. A low-health tier adds attack,
 * arrow damage and speed. A critical tier, at or below a fixed health, adds attack, arrow damage,
 * dodge and crit chance and can strip harmful effects. Each modifier has its own fixed UUID, so
 * the tiers stack on the same attribute and accessoryUnequip can remove exactly the ten it placed.
 */
package net.mivitec.uniqueaccessories.item;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.ArrayList;
import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class HeroEmblemItem extends UAUniqueCurioItem {
    /**
     * There is one fixed UUID per tier and attribute, so each tick updates its own modifier and
     * unequip can find it again. They must stay distinct from one another.
     */
    private static final UUID ARM_N_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111100");
    private static final UUID ATK_N_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111101");
    private static final UUID ATK_L_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111102");
    private static final UUID ATK_1_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111103");
    private static final UUID ARW_N_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111201");
    private static final UUID ARW_L_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111202");
    private static final UUID ARW_1_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111203");
    private static final UUID SPD_L_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111301");
    private static final UUID DODGE_1_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111401");
    private static final UUID CRT_1_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111402");
    /**
     * Resolved once, in the static block at class load, from the Attributes library's registry
     * objects.
     */
    private static final Attribute ARROW_DAMAGE;
    private static final Attribute DODGE_CHANCE;
    private static final Attribute CRIT_CHANCE;

    public HeroEmblemItem(Item.Properties props) {
        super(props);
    }

    protected void accessoryTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) {
            return;
        }
        LivingEntity e = ctx.entity();
        if (e.m_9236_().f_46443_) {
            return;
        }

        AttributeInstance arm = e.m_21051_(Attributes.f_22284_);
        AttributeInstance atk = e.m_21051_(Attributes.f_22281_);
        AttributeInstance spd = e.m_21051_(Attributes.f_22279_);
        AttributeInstance arr = e.m_21051_(ARROW_DAMAGE);
        AttributeInstance dodge = e.m_21051_(DODGE_CHANCE);
        AttributeInstance crt = e.m_21051_(CRIT_CHANCE);

        // If any of the six attributes is missing on this entity, none of the modifiers is touched
        // that tick.
        if (arm == null || atk == null || spd == null || arr == null || dodge == null || crt == null) {
            return;
        }
        double normalAttack = UAConfig.COMMON.heroEmblemAttackDamage.get();
        double normalArrow = UAConfig.COMMON.heroEmblemArrowDamage.get();
        double lowHpAttack = UAConfig.COMMON.heroEmblemLowHpAttackDamage.get();
        double lowHpArrow = UAConfig.COMMON.heroEmblemLowHpArrowDamage.get();
        double lowHpSpeed = UAConfig.COMMON.heroEmblemLowHpMovementSpeed.get();
        double oneHpAttack = UAConfig.COMMON.heroEmblem1HpAttackDamage.get();
        double oneHpArrow = UAConfig.COMMON.heroEmblem1HpArrowDamage.get();
        double oneHpDodge = UAConfig.COMMON.heroEmblem1HpDodgeChance.get();
        double oneHpCrit = UAConfig.COMMON.heroEmblem1HpCriticalChance.get();
        float hp = e.m_21223_();
        // The 1.0E-4 margin lets health that sits just above the threshold count anyway. With
        // threshold 1.0, health 1.00005 qualifies.
        boolean hp1 = hp <= (UAConfig.COMMON.heroEmblemCriticalHpThreshold.get() + 1.0E-4);
        // The low-health line is the larger of a fixed threshold and a share of m_21233_().
        // Threshold 6, m_21233_() 20 and ratio 0.4 give max(6, 8) = 8, so health 7.9 counts as
        // low.
        boolean lowHP = hp <= (Math.max(UAConfig.COMMON.heroEmblemLowHpThreshold.get(), e.m_21233_() * UAConfig.COMMON.heroEmblemLowHpRatio.get()) + 1.0E-4);

        UAAttributes.update(arm, ARM_N_UUID, "ua.hero_emblem.arm.normal", UAConfig.COMMON.heroEmblemArmor.get(), AttributeModifier.Operation.ADDITION);
        UAAttributes.update(atk, ATK_N_UUID, "ua.hero_emblem.atk.normal", normalAttack, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(arr, ARW_N_UUID, "ua.hero_emblem.arrow.normal", normalArrow, AttributeModifier.Operation.ADDITION);
        // Inactive tiers are updated with 0.0 instead of being skipped, so every modifier gets an
        // update call each tick. Attack can carry the normal, low and critical modifiers at once.
        UAAttributes.update(atk, ATK_L_UUID, "ua.hero_emblem.atk.low", lowHP ? lowHpAttack : 0.0, AttributeModifier.Operation.ADDITION);
        // Speed is the only tier that uses MULTIPLY_BASE, so its config value is a fraction of
        // base speed rather than a flat amount.
        UAAttributes.update(spd, SPD_L_UUID, "ua.hero_emblem.spd.low", lowHP ? lowHpSpeed : 0.0, AttributeModifier.Operation.MULTIPLY_BASE);
        UAAttributes.update(arr, ARW_L_UUID, "ua.hero_emblem.arrow.low", lowHP ? lowHpArrow : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(atk, ATK_1_UUID, "ua.hero_emblem.atk.hp1", hp1 ? oneHpAttack : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(arr, ARW_1_UUID, "ua.hero_emblem.arrow.hp1", hp1 ? oneHpArrow : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(dodge, DODGE_1_UUID, "ua.hero_emblem.dodge.hp1", hp1 ? oneHpDodge : 0.0, AttributeModifier.Operation.ADDITION);
        UAAttributes.update(crt, CRT_1_UUID, "ua.hero_emblem.crit.hp1", hp1 ? oneHpCrit : 0.0, AttributeModifier.Operation.ADDITION);
        if (hp1 && UAConfig.COMMON.heroEmblemCleanse.get()) {
            // Loops over a copy because m_21195_ changes the same entity's effects while the loop
            // walks them. Only HARMFUL effects are removed, and this repeats every tick while the
            // critical tier holds.
            for(MobEffectInstance inst : new ArrayList<>(e.m_21220_())) {
                if (inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                    e.m_21195_(inst.m_19544_());
                }
            }
        }

    }

    /**
     * Removes all ten fixed modifiers, checking each attribute for null on its own so that one
     * missing attribute does not block the rest. Nothing runs for other slots, a null entity or
     * the client side, and that includes the super call.
     */
    protected void accessoryUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) {
            return;
        }
        LivingEntity e = ctx.entity();
        if (e != null && !e.m_9236_().f_46443_) {
            AttributeInstance arm = e.m_21051_(Attributes.f_22284_);
            AttributeInstance atk = e.m_21051_(Attributes.f_22281_);
            AttributeInstance spd = e.m_21051_(Attributes.f_22279_);
            AttributeInstance arr = e.m_21051_(ARROW_DAMAGE);
            AttributeInstance dodge = e.m_21051_(DODGE_CHANCE);
            AttributeInstance crt = e.m_21051_(CRIT_CHANCE);
            if (arm != null) {
                UAAttributes.remove(arm, ARM_N_UUID);
            }

            if (atk != null) {
                UAAttributes.remove(atk, ATK_N_UUID);
                UAAttributes.remove(atk, ATK_L_UUID);
                UAAttributes.remove(atk, ATK_1_UUID);
            }

            if (spd != null) {
                UAAttributes.remove(spd, SPD_L_UUID);
            }

            if (arr != null) {
                UAAttributes.remove(arr, ARW_N_UUID);
                UAAttributes.remove(arr, ARW_L_UUID);
                UAAttributes.remove(arr, ARW_1_UUID);
            }

            if (dodge != null) {
                UAAttributes.remove(dodge, DODGE_1_UUID);
            }

            if (crt != null) {
                UAAttributes.remove(crt, CRT_1_UUID);
            }

            super.accessoryUnequip(ctx, newStack, stack);
        }
    }

    static {
        ARROW_DAMAGE = ALObjects.Attributes.ARROW_DAMAGE.get();
        DODGE_CHANCE = ALObjects.Attributes.DODGE_CHANCE.get();
        CRIT_CHANCE = ALObjects.Attributes.CRIT_CHANCE.get();
    }
}
