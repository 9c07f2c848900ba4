/*
 * Draws nearby mobs toward a player who holds or wears the rose. Each server player tick collects
 * mobs in a box around the player that pass isLurable. For each one it calls the look control,
 * applies uniform speed modifiers stamped with a short expiry, and reissues navigation toward the
 * player at a configured interval. A separate living tick checks that expiry on every mob; once it
 * passes, or the mob fails canMoveNaturally, it removes the modifiers and keys. LURE_PATHS
 * remembers the path each lure produced, so cleanup only touches navigation the lure created.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.mixin.GoalSelectorAccessor;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RoseOfTemptationEvents {
    private static final String TAG_CD = "ua_rose_tempt_cd";
    /**
     * Fixed IDs let applyUniformSpeedWithTTL, clearUniformSpeed and canMoveNaturally address the
     * same modifiers across ticks.
     */
    private static final UUID UUID_SPEED_UNIFY = UUID.fromString("2a1a7b8c-01d2-4a73-9b37-5b1f98750001");
    private static final UUID UUID_FLYSPD_UNIFY = UUID.fromString("2a1a7b8c-01d2-4a73-9b37-5b1f98750002");
    private static final String TAG_ROSE_APPLIED_UNTIL = "ua_rose_applied_until";
    /**
     * A mob is cleaned up once game time exceeds its last apply plus 2; e.g. applied at tick 100,
     * it is cleared on the first tick after 102 unless refreshed.
     */
    private static final int APPLY_TTL = 2;

    private static final TagKey<EntityType<?>> LURE_ALLOWED = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("uniqueaccessories", "rose_lure_allowed"));
    private static final TagKey<EntityType<?>> LURE_IMMUNE  = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("uniqueaccessories", "rose_lure_immune"));

    /**
     * Keys are held weakly, so the map does not keep removed mobs alive.
     */
    private static final Map<Mob, Path> LURE_PATHS = new WeakHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player player = e.player;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (!player.m_6084_() || player.m_5833_()) return;
        if (!isHoldingOrEquipped(player)) return;

        AABB box = player.m_20191_().m_82400_(UAConfig.COMMON.roseLureRadius.get());
        long now = level.m_46467_();

        List<Mob> mobs = level.m_6443_(Mob.class, box, (m) -> isLurable(m, player));
        for (Mob mob : mobs) {
            mob.m_21563_().m_24960_(player, 25f, 25f);
            applyUniformSpeedWithTTL(mob, now);

            double d = mob.m_20280_(player);
            // 2.25 is 1.5 squared. Inside it the cooldown key is removed, so navigation is
            // reissued on the first tick the mob is farther out. The speed stamp above is still
            // refreshed.
            if (d <= 2.25D) {
                mob.m_21573_().m_26573_();
                mob.getPersistentData().m_128473_(TAG_CD);
                continue;
            }

            long nextAt = mob.getPersistentData().m_128454_(TAG_CD);
            // Navigation is reissued at most once per roseNavigationInterval ticks per mob; e.g.
            // interval 10 at tick 200 sets the next allowed tick to 210.
            if (now >= nextAt) {
                mob.m_21573_().m_5624_(player, 1.1D);
                Path p = mob.m_21573_().m_26570_();
                // Only a non-null path is recorded. It replaces any earlier entry, so cleanup
                // compares against the newest lure path.
                if (p != null) LURE_PATHS.put(mob, p);
                mob.getPersistentData().m_128356_(TAG_CD, now + UAConfig.COMMON.roseNavigationInterval.get());
            }
        }
    }

    @SubscribeEvent
    public static void onAnyLivingTick(LivingEvent.LivingTickEvent e) {
        if (!(e.getEntity() instanceof Mob mob)) return;
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;

        CompoundTag data = mob.getPersistentData();
        // Only mobs stamped by applyUniformSpeedWithTTL go further, so other mobs cost a single
        // key lookup.
        if (!data.m_128441_(TAG_ROSE_APPLIED_UNTIL)) return;

        // The lure expires unless a rose holder keeps refreshing it
        boolean canMove = canMoveNaturally(mob);
        if (!canMove || level.m_46467_() > data.m_128454_(TAG_ROSE_APPLIED_UNTIL)) {
            clearUniformSpeed(mob);
            data.m_128473_(TAG_ROSE_APPLIED_UNTIL);
            data.m_128473_(TAG_CD);
            data.m_128473_("ua_rose_decel_once");
            Path owned = LURE_PATHS.remove(mob);
            if (owned != null) {
                Path current = mob.m_21573_().m_26570_();
                // Compared by identity, so navigation is stopped only if the mob still follows the
                // exact path the lure produced; a path set since by anything else stays.
                if (current == owned) mob.m_21573_().m_26573_();
            }
        }
    }

    private static boolean isHoldingOrEquipped(Player player) {
        // roseOfTemptationEnabled turns the whole effect off. Otherwise either held-stack check or
        // the equipment check is enough.
        return UAConfig.COMMON.roseOfTemptationEnabled.get()
                && (player.m_21205_().m_150930_(UAItems.ROSE_OF_TEMPTATION.get())
                || player.m_21206_().m_150930_(UAItems.ROSE_OF_TEMPTATION.get())
                || UAEquipment.isEquipped(player, UAItems.ROSE_OF_TEMPTATION.get()));
    }

    public static boolean isLurable(Mob m, Player owner) {
        if (!m.m_6084_() || m.m_213877_()) return false;
        if (!canMoveNaturally(m)) return false;
        // Immunity comes from the entity type tag or an entity tag string, and it overrides every
        // allow rule below.
        if (m.m_6095_().m_204039_(LURE_IMMUNE) || m.m_19880_().contains("uniqueaccessories.rose_immune")) return false;

        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(m.m_6095_());
        if (key == null) return false;
        boolean vanillaNamespace = key.m_135827_().equals("minecraft");
        boolean moddedAllowed = UAConfig.COMMON.roseAllowModdedMobs.get();
        // A type with no registry key never qualifies. Non-minecraft namespaces also need
        // roseAllowModdedMobs or membership in LURE_ALLOWED.
        if (!vanillaNamespace && !moddedAllowed && !m.m_6095_().m_204039_(LURE_ALLOWED)) return false;

        if (m instanceof Frog) return false;
        if (m instanceof PiglinBrute) return false;
        // Piglins qualify only with no target and none of the five listed memories, and are
        // decided before the MONSTER rule. PiglinBrute is refused before this case.
        if (m instanceof Piglin p) {
            Brain<?> b = p.m_6274_();
            if (m.m_5448_() != null) return false;
            if (b.m_21874_(MemoryModuleType.f_26372_)) return false;
            if (b.m_21874_(MemoryModuleType.f_26334_)) return false;
            if (b.m_21874_(MemoryModuleType.f_26383_)) return false;
            if (b.m_21874_(MemoryModuleType.f_26336_)) return false;
            if (b.m_21874_(MemoryModuleType.f_26341_)) return false;
            return true;
        }
        if (m instanceof ZombifiedPiglin zp) {
            if (zp.m_5448_() != null) return false;
            if (zp.m_21660_()) return false;
            return true;
        }
        // Every other MONSTER category type is refused; Piglin and ZombifiedPiglin never reach
        // here.
        if (m.m_6095_().m_20674_() == MobCategory.MONSTER) return false;

        if (m instanceof Wolf w) {
            if (w.m_21660_() || w.m_5448_() != null) return false;
            // When m_21824_ holds, m_21825_ refuses the wolf; otherwise the answer is m_21830_ for
            // the rose holder.
            if (w.m_21824_()) {
                if (w.m_21825_()) return false;
                return w.m_21830_(owner);
            }
            return true;
        }
        if (m instanceof Bee b) {
            if (b.m_21660_() || b.m_5448_() != null) return false;
            return true;
        }
        // Any other PathfinderMob qualifies only without a target. Mobs outside all these cases
        // are refused.
        if (m instanceof PathfinderMob) {
            return m.m_5448_() == null;
        }
        return false;
    }

    private static boolean canMoveNaturally(Mob mob) {
        // Any of these state checks refuses movement before the attribute and goal checks run.
        if (mob.m_21525_()) return false;
        if (mob.m_5803_()) return false;
        if (mob.m_20159_()) return false;
        if (mob.m_20160_()) return false;
        if (mob.m_21523_()) return false;
        if (mob.m_21536_()) return false;
        if (mob instanceof TamableAnimal ta)
            if (ta.m_21827_() || ta.m_21825_()) return false;

        AttributeInstance moveAttr = mob.m_21051_(Attributes.f_22279_);
        if (moveAttr == null) return false;
        if (moveAttr.m_22115_() <= 1.0E-6) return false;
        // Checked again with the UUID_SPEED_UNIFY modifier left out, so the rose's own addition
        // cannot make an otherwise immobile mob pass and keep itself lured.
        if (UAAttributes.valueWithout(moveAttr, UUID_SPEED_UNIFY) <= 1.0E-6) return false;

        // A MOVE flag disabled on the goal selector, read through GoalSelectorAccessor, refuses
        // the mob even if it has move goals.
        if (((GoalSelectorAccessor) mob.f_21345_)
                .ua$getDisabledFlags().contains(Goal.Flag.MOVE))
            return false;

        boolean hasMoveGoal = mob.f_21345_.m_148105_().stream()
                .anyMatch(w -> w.m_7684_().contains(Goal.Flag.MOVE));
        // Without a MOVE goal, the mob still counts as mobile when memory f_26370_ is registered
        // in its brain and m_21956_ is non-empty.
        boolean hasBrainMove = mob.m_6274_()
                .m_21876_(MemoryModuleType.f_26370_,
                        MemoryStatus.REGISTERED)
                && !mob.m_6274_().m_21956_().isEmpty();

        return hasMoveGoal || hasBrainMove;
    }

    private static void applyUniformSpeedWithTTL(Mob mob, long now) {
        // Allays get no modifiers but are still stamped below, so the living tick tracks and
        // cleans them up like other lured mobs.
        if (!(mob instanceof Allay)) {
            AttributeInstance ground = mob.m_21051_(Attributes.f_22279_);
            if (ground != null) {
                // The addition is roseGroundSpeed minus m_22115_; e.g. 0.3 against 0.25 gives
                // +0.05. Differences within 1e-6 are written as 0.
                double d = UAConfig.COMMON.roseGroundSpeed.get() - ground.m_22115_();
                UAAttributes.update(ground, UUID_SPEED_UNIFY, "ua.rose.uniform_ground", Math.abs(d) > 1e-6 ? d : 0.0, AttributeModifier.Operation.ADDITION);
            }
            AttributeInstance fly = mob.m_21051_(Attributes.f_22280_);
            if (mob instanceof Bee && fly != null) {
                double d = UAConfig.COMMON.roseBeeSpeed.get() - fly.m_22115_();
                UAAttributes.update(fly, UUID_FLYSPD_UNIFY, "ua.rose.uniform_fly", Math.abs(d) > 1e-6 ? d : 0.0, AttributeModifier.Operation.ADDITION);
            } else {
                // Mobs other than Bee have any UUID_FLYSPD_UNIFY modifier removed instead.
                UAAttributes.remove(fly, UUID_FLYSPD_UNIFY);
            }
        }
        // Stamped on every call, so the two-tick expiry only lapses when no rose holder reaches
        // this mob.
        mob.getPersistentData().m_128356_(TAG_ROSE_APPLIED_UNTIL, now + APPLY_TTL);
    }

    private static void clearUniformSpeed(Mob mob) {
        UAAttributes.remove(mob.m_21051_(Attributes.f_22279_), UUID_SPEED_UNIFY);
        UAAttributes.remove(mob.m_21051_(Attributes.f_22280_), UUID_FLYSPD_UNIFY);
    }
}
