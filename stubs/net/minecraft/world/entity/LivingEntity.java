// Stand-in for Minecraft's LivingEntity: attributes, health, effects, held and worn items, and the damage path
// through Forge's events (attack, hurt, damage, death with drops and experience).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import dev.shadowsoffire.attributeslib.impl.AttributeEvents;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    protected int invulnerableTime;
    private float lastHurt;
    @Nullable private LivingEntity lastHurtByMob;
    private final Brain<?> brain = new Brain<>();
    public float f_20900_; // xxa (strafe input)
    public float f_20902_; // zza (forward input)

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(type.attributes(), this::onAttributeChanged);
        this.health = m_21233_();
    }

    private void onAttributeChanged(AttributeInstance instance) {
        if (instance.m_22099_() == Attributes.f_22276_ && health > m_21233_()) {
            health = m_21233_();
        }
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); } // getAttribute

    public double m_21133_(Attribute attribute) { return attributes.getValue(attribute); } // getAttributeValue

    public float m_21223_() { return health; } // getHealth

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); } // setHealth

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth

    public void m_5634_(float amount) { // heal
        // No LivingHealEvent fires here; Forge posts it first and lets listeners change or cancel
        // the heal.
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() { return dead || health <= 0.0F; } // isDeadOrDying

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; } // isAlive

    public RandomSource m_217043_() { return f_19796_; } // getRandom

    public Brain<?> m_6274_() { return brain; } // getBrain

    public boolean m_21255_() { return false; } // isFallFlying

    public boolean m_5803_() { return false; } // isSleeping

    // ---- equipment ----
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); } // getItemBySlot

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); } // setItemSlot

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); } // getMainHandItem

    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); } // getOffhandItem

    // ---- using items ----
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;

    public void m_6672_(InteractionHand hand) { // startUsingItem
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || !useItem.m_41619_()) return;
        LivingEntityUseItemEvent.Start start = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
        if (MinecraftForge.EVENT_BUS.post(start) || start.getDuration() <= 0) return;
        useItem = stack;
        useItemRemaining = start.getDuration();
    }

    public int m_21212_() { return useItemRemaining; } // getUseItemRemainingTicks

    public void m_5810_() { // releaseUsingItem
        if (useItem.m_41619_()) return;
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining));
        useItem = ItemStack.f_41583_;
    }

    private void updateUsingItem() {
        if (useItem.m_41619_()) return;
        LivingEntityUseItemEvent.Tick tick = new LivingEntityUseItemEvent.Tick(this, useItem, useItemRemaining);
        if (MinecraftForge.EVENT_BUS.post(tick)) {
            m_5810_();
            return;
        }
        useItemRemaining = tick.getDuration() - 1;
        if (useItemRemaining <= 0) {
            ItemStack used = useItem;
            ItemStack before = used.m_41777_();
            useItem = ItemStack.f_41583_;
            // The stack finishUsingItem returns is dropped; Minecraft puts the Finish event's
            // result back into the hand.
            used.m_41720_().m_5922_(used, m_9236_(), this);
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, 0));
        }
    }

    /** The air acceleration of flying movement. */
    protected float getFlyingSpeed() {
        return 0.02F;
    }

    public float flyingSpeed() { return getFlyingSpeed(); }

    // ---- effects ----
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); } // getActiveEffects

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); } // hasEffect

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); } // getEffect

    public boolean m_7292_(MobEffectInstance instance) { // addEffect
        MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(applicable);
        if (applicable.getResult() == Event.Result.DENY) return false;
        MobEffectInstance old = effects.get(instance.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance));
        if (old == null) {
            effects.put(instance.m_19544_(), instance);
            return true;
        }
        return old.update(instance);
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect
        // Forge's MobEffectEvent.Remove, which can cancel the removal, is not posted here.
        return effects.remove(effect) != null;
    }

    protected void tickEffects() {
        // Expired effects vanish without MobEffectEvent.Expired, and no effect acts each tick, so
        // poison and wither deal nothing here.
        effects.values().removeIf(instance -> !instance.tickDown());
    }

    // ---- damage ----
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        boolean dodged = AttributeEvents.rollDodge(this); // AttributesLib decides the dodge before the attack event
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || dodged) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        LivingEntity attacker = source.m_7639_() instanceof LivingEntity living ? living : null;
        if (attacker != null) {
            lastHurtByMob = attacker;
            m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0) return;
        if (!source.bypassesArmor()) {
            double armor = m_21133_(Attributes.f_22284_);
            // Toughness is left out (Minecraft divides the damage by 2 plus toughness/4), and no
            // resistance, protection or absorption step follows; 8 damage on armor 10 gives max(2,
            // 6) = 6, so 8 × 0.76 = 6.08.
            amount = (float) (amount * (1.0 - Math.min(20.0, Math.max(armor / 5.0, armor - amount / 2.0)) / 25.0));
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        amount = damage.getAmount();
        if (amount > 0) m_21153_(m_21223_() - amount);
    }

    public void m_147240_(double strength, double dx, double dz) { // knockback
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, dx, dz);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength() * (1.0 - m_21133_(Attributes.f_22278_));
        if (strength <= 0) return;
        Vec3 push = new Vec3(event.getRatioX(), 0, event.getRatioZ()).m_82541_().m_82490_(strength);
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_);
        f_19812_ = true;
    }

    public void m_6667_(DamageSource source) { // die
        if (dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            if (health <= 0) health = 0.0F;
            return;
        }
        dead = true;
        if (!m_9236_().f_46443_) {
            List<ItemEntity> drops = new ArrayList<>();
            dropLoot(source, drops);
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) {
                drops.forEach(m_9236_()::m_7967_);
            }
            Player killer = source.m_7639_() instanceof Player player ? player : null;
            LivingExperienceDropEvent experience = new LivingExperienceDropEvent(this, killer, experienceReward());
            if (!MinecraftForge.EVENT_BUS.post(experience) && experience.getDroppedExperience() > 0) {
                droppedExperience += experience.getDroppedExperience();
            }
        }
        onDeath();
    }

    /** Experience orbs dropped by this entity's deaths (orbs are not simulated). */
    public int droppedExperience;

    protected void onDeath() {
        // Removes the entity at once; Minecraft keeps a dead living entity for 20 ticks of death
        // animation first.
        m_146870_();
    }

    /** The entity's own loot: its type's loot table, rolled once more per looting level (Forge's LootingLevelEvent). */
    protected void dropLoot(DamageSource source, List<ItemEntity> drops) {
        LootingLevelEvent looting = new LootingLevelEvent(this, source, 0);
        MinecraftForge.EVENT_BUS.post(looting);
        // Looting repeats the whole roll, so level 2 rolls three times; Minecraft rolls the table
        // once and its looting functions scale the counts.
        for (int roll = 0; roll <= looting.getLootingLevel(); roll++) {
            for (ItemStack stack : m_6095_().rollLoot(this, source)) {
                drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
            }
        }
    }

    /** A melee hit: the attack damage attribute as this mob's (or player's) attack. */
    public boolean m_7327_(Entity target) { // doHurtTarget
        return target.m_6469_(this instanceof Player player ? m_269291_().m_269075_(player) : m_269291_().m_269333_(this),
                (float) m_21133_(Attributes.f_22281_));
    }

    /**
     * Every living entity yields 5 here; Minecraft's base LivingEntity yields 0, animals 1 to 3
     * and most monsters 5.
     */
    protected int experienceReward() { return 5; }

    @Override
    public void m_8119_() { // tick
        // tickCount advances before LivingTickEvent here, so a cancelled tick still counts; Forge
        // posts the event first and skips the whole tick.
        super.m_8119_();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        if (invulnerableTime > 0) invulnerableTime--;
        if (!m_9236_().f_46443_) {
            tickEffects();
            if (m_146888_() >= 140 && f_19797_ % 40 == 0) m_6469_(m_269291_().m_269063_(), 1.0F); // freezing
        }
        updateUsingItem();
        aiStep();
    }

    /** The living entity's own step each tick: jumping, then moving by its input (players and mobs add theirs). */
    protected void aiStep() {
        if (m_20159_()) { // a rider sits in its vehicle
            m_6034_(m_20202_().m_20185_(), m_20202_().m_20186_() + 0.5, m_20202_().m_20189_());
            return;
        }
        if (jumping && m_20096_()) jumpFromGround();
        travel(new Vec3(f_20900_, 0, f_20902_));
    }

    private boolean jumping;

    public void m_6862_(boolean jumping) { this.jumping = jumping; } // setJumping

    /** The jump: 0.42 up, plus a push of 0.2 along the facing when sprinting; Forge's LivingJumpEvent follows. */
    protected void jumpFromGround() {
        Vec3 motion = m_20184_();
        // Jump boost and block jump factors are not applied, unlike in Minecraft.
        m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
        if (m_20142_()) {
            float angle = m_146908_() * 0.017453292F;
            m_20256_(m_20184_().m_82520_(-Math.sin(angle) * 0.2, 0.0, Math.cos(angle) * 0.2));
        }
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** Movement: the input accelerates (walking speed on the ground, flying speed in the air), then gravity and drag. */
    protected void travel(Vec3 input) {
        // Water and lava get no separate physics here, unlike Minecraft's slower swimming
        // movement.
        float accel = m_20096_() ? (float) m_21133_(Attributes.f_22279_) : getFlyingSpeed();
        if (input.m_82556_() > 1.0E-7) {
            Vec3 push = (input.m_82556_() > 1 ? input.m_82541_() : input).m_82490_(accel).m_82524_(-m_146908_() * 0.017453292F);
            m_20256_(m_20184_().m_82549_(push));
        }
        m_6478_(m_20184_());
        Vec3 motion = m_20184_();
        double gravity = m_20068_() ? 0 : m_21133_(ForgeMod.ENTITY_GRAVITY.get());
        double drag = m_20096_() ? 0.546 : 0.91;
        m_20334_(motion.f_82479_ * drag, (motion.f_82480_ - gravity) * 0.98, motion.f_82481_ * drag);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier) { // causeFallDamage, through Forge's LivingFallEvent
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(m_269291_().m_268989_(), damage);
    }
}
