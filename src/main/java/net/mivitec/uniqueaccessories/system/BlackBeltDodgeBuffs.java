/*
 * When a Black Belt wearer is hit in melee or by a projectile while AttributeEvents.isDodging
 * reports them dodging, grantBuff stores an expiry tick in the player's persistent data and
 * applies two attribute modifiers through UAAttributes.update. onPlayerTick compares the level's
 * m_46467_ value with that stored tick at the end of each tick and, once it is reached, removes
 * both modifiers and deletes the tag. The fixed UUIDs are what let the tick handler find and
 * remove the exact modifiers grantBuff applied.
 */
package net.mivitec.uniqueaccessories.system;

import dev.shadowsoffire.attributeslib.impl.AttributeEvents;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Grants temporary Attack Damage (additive) + Speed (multiply base) when a player wearing the
 * Black Belt dodges a melee or projectile hit.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlackBeltDodgeBuffs {

    /**
     * nameUUIDFromBytes derives a name-based UUID from the string, so both ids are the same in
     * every run.
     */
    public static final UUID UUID_AD = UUID.nameUUIDFromBytes("ua:black_belt:dodge_ad".getBytes(StandardCharsets.UTF_8));
    public static final UUID UUID_MS = UUID.nameUUIDFromBytes("ua:black_belt:dodge_ms".getBytes(StandardCharsets.UTF_8));
    /**
     * Key of the long holding the tick at which the buff ends; the tick handler treats a value of
     * 0 as no active buff.
     */
    public static final String TAG_UNTIL = "ua_bb_dodge_until";

    // Remove buff when time is up
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player player = e.player;
        if (player.m_9236_().f_46443_) return;
        long until = player.getPersistentData().m_128454_(TAG_UNTIL);
        // Most ticks end here, since the tag is only present between a dodge and its expiry.
        if (until == 0L) return;
        long now = player.m_9236_().m_46467_();
        // Example: a dodge at tick 1000 with a duration of 60 stores 1060, and at tick 1060 both
        // modifiers are removed and the tag is deleted.
        if (now >= until) {
            // Clear modifiers
            AttributeInstance ad = player.m_21051_(Attributes.f_22281_);
            // Each modifier is removed only when m_22111_ finds it on the instance, and a null
            // instance is skipped.
            if (ad != null && ad.m_22111_(UUID_AD) != null) ad.m_22120_(UUID_AD);
            AttributeInstance ms = player.m_21051_(Attributes.f_22279_);
            if (ms != null && ms.m_22111_(UUID_MS) != null) ms.m_22120_(UUID_MS);
            player.getPersistentData().m_128473_(TAG_UNTIL);
        }
    }

    // Detect melee/projectile impact and if the hit living is dodging, grant buffs
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMelee(LivingAttackEvent e) {
        LivingEntity target = e.getEntity();
        if (target.m_9236_().f_46443_) return;

        // If the Black Belt wearer is the one hit, use their dodging state
        if (!isBlackBeltHolder(target)) return;
        if (AttributeEvents.isDodging(target)) {
            grantBuff(target);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onProjectile(ProjectileImpactEvent e) {
        if (e.getProjectile().m_9236_().f_46443_) return;
        // Only hits on an entity count; any other ray-trace result ends the handler here.
        if (!(e.getRayTraceResult() instanceof EntityHitResult entityHit)) return;
        if (!(entityHit.m_82443_() instanceof LivingEntity target)) return;

        if (!isBlackBeltHolder(target)) return;
        if (AttributeEvents.isDodging(target)) {
            grantBuff(target);
        }
    }

    /**
     * Only players can count as holders; every other living entity returns false.
     */
    private static boolean isBlackBeltHolder(LivingEntity entity) {
        if (entity instanceof Player player) {
            return UAEquipment.isEquipped(player, UAItems.BLACK_BELT.get());
        }
        return false;
    }

    private static void grantBuff(LivingEntity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        // A duration of 0 or less grants nothing and leaves any earlier expiry as it was.
        if (UAConfig.COMMON.blackBeltBuffDuration.get() <= 0) return;
        long now = serverLevel.m_46467_();
        long until = now + UAConfig.COMMON.blackBeltBuffDuration.get();
        // The stored tick is overwritten, so a second dodge restarts the full duration from now
        // rather than adding to what was left.
        entity.getPersistentData().m_128356_(TAG_UNTIL, until);

        // Apply/refresh modifiers
        setTransient(entity.m_21051_(Attributes.f_22281_), UUID_AD, "ua.black_belt.dodge.ad", UAConfig.COMMON.blackBeltBuffAttack.get(), AttributeModifier.Operation.ADDITION);
        // The second modifier uses MULTIPLY_BASE, so a config value of 0.2 adds 20% of that
        // attribute's base value, while the first uses ADDITION and adds a flat amount.
        setTransient(entity.m_21051_(Attributes.f_22279_), UUID_MS, "ua.black_belt.dodge.ms", UAConfig.COMMON.blackBeltBuffSpeed.get(), AttributeModifier.Operation.MULTIPLY_BASE);
    }

    /**
     * Passes every argument to UAAttributes.update unchanged.
     */
    private static void setTransient(AttributeInstance inst, UUID id, String name, double val, AttributeModifier.Operation op) {
        UAAttributes.update(inst, id, name, val, op);
    }
}
