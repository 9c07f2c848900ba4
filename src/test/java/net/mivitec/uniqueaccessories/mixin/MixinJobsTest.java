/*
 * Runs game behaviour that the mod's mixins change and measures the outcome on a client host. The
 * outcomes are drops near an entity, velocities after a set number of ticks, block states, and a
 * client field read through MinecraftAccessor. Most tests set a config value first, make a player
 * wearing one accessory through UAFixture.wearing, act and tick. They then compare the result with
 * numbers derived from those config values.
 */
package net.mivitec.uniqueaccessories.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Jobs M1-M8: the mod's mixins woven into the game's own classes and run by the game. */
class MixinJobsTest {
    private final Host host = UAFixture.client();

    /**
     * Looks for item entities holding the item inside near's box passed through m_82400_(2); true
     * as soon as one is found, whoever dropped it.
     */
    private boolean dropped(Entity near, net.minecraft.world.item.Item item) {
        return host.level().m_6443_(ItemEntity.class, near.m_20191_().m_82400_(2), e -> e.m_32055_().m_150930_(item)).size() > 0;
    }

    @Test
    void shearingFullBeehiveDropsRoyalHoneycomb() {
        UAFixture.set("royalHoneycombChance", 1.0);
        // Null is passed as the worn item, and the honeycomb must still drop at chance 1.0.
        ServerPlayer player = UAFixture.wearing(host, null);
        BlockPos hive = player.m_20183_().m_121945_(Direction.NORTH);
        // The hive goes directly north of the player's block with FULL set, and the use hits its
        // south face, the side toward the player.
        host.level().m_7731_(hive, Blocks.f_50717_.m_49966_().m_61124_(BeehiveBlock.FULL, true), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        host.useItemOn(player, InteractionHand.MAIN_HAND, hive, Direction.SOUTH);
        assertTrue(dropped(player, UAItems.ROYAL_HONEYCOMB.get()));
        assertFalse(host.level().m_8055_(hive).m_61143_(BeehiveBlock.FULL));
    }

    @Test
    void largePaddleAddsForwardSpeedWhilePaddling() {
        UAFixture.set("largePaddleSpeedBonus", 1.0);
        ServerPlayer player = UAFixture.wearing(host, UAItems.LARGE_PADDLE);
        Boat boat = host.spawn(Boat.TYPE, player.m_20185_(), 64, player.m_20189_());
        player.m_20329_(boat);
        player.f_20902_ = 1;
        host.tick(1);
        // Expected forward velocity after one tick is (0.04 + 0.008) * 0.9 = 0.0432, within 1e-6.
        assertEquals((0.04 + 0.008) * 0.9, boat.m_20184_().f_82481_, 1e-6);
    }

    @Test
    void crouchingNinjaIgnoresCobwebsAndPressurePlates() {
        ServerPlayer ninja = UAFixture.wearing(host, UAItems.NINJUTSU_MANUAL);
        ServerPlayer plain = UAFixture.wearing(host, null);
        for (ServerPlayer player : new ServerPlayer[] {ninja, plain}) {
            // Each player gets f_50033_ in its own block and a stone pressure plate three blocks
            // on in +z.
            host.level().m_7731_(player.m_20183_(), Blocks.f_50033_.m_49966_(), 3);
            host.level().m_7731_(player.m_20183_().m_7918_(0, 0, 3), Blocks.STONE_PRESSURE_PLATE.m_49966_(), 3);
            player.m_20260_(true);
            player.f_20902_ = 1;
        }
        double ninjaStart = ninja.m_20189_(), plainStart = plain.m_20189_();
        host.tick(20);
        // The ninja must cover more than three times the plain player's z distance in 20 ticks: if
        // the plain player moves 0.5, the ninja needs more than 1.5.
        assertTrue(ninja.m_20189_() - ninjaStart > 3 * (plain.m_20189_() - plainStart));
        // The plate in the ninja's column, at floor of the start z plus 3 and y 64, must not be
        // powered.
        assertFalse(host.level().m_8055_(new BlockPos(ninja.m_20183_().m_123341_(), 64, (int) Math.floor(ninjaStart) + 3)).m_61143_(BasePressurePlateBlock.POWERED));
    }

    @Test
    void sharpFishingHookCastsFasterAndReelsHarder() {
        UAFixture.set("sharpFishingHookCastSpeedBonus", 0.5, "sharpFishingHookDamage", 3.0, "sharpFishingHookPullBonus", 0.5);
        ServerPlayer player = UAFixture.wearing(host, UAItems.SHARP_FISHING_HOOK);
        Zombie zombie = host.spawn(EntityType.f_20501_, player.m_20185_(), 64, player.m_20189_() + 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.FISHING_ROD));
        host.useItem(player, InteractionHand.MAIN_HAND);
        FishingHook hook = player.f_36083_;
        // The cast speed bonus of 0.5 scales the hook speed: 0.6 * 1.5 = 0.9.
        assertEquals(0.6 * 1.5, hook.m_20184_().m_82553_(), 1e-6);
        host.tick(25);
        assertEquals(zombie, hook.hookedIn());
        // With damage 3.0, hooking takes the zombie from 20 to 17 health, and reeling in below
        // takes 3 more, down to 14.
        assertEquals(17.0F, zombie.m_21223_(), 1e-4);
        host.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals(14.0F, zombie.m_21223_(), 1e-4);
        // The zombie started 3 blocks on in +z, so a z velocity below -0.5 means it is pulled back
        // toward the player.
        assertTrue(zombie.m_20184_().f_82481_ < -0.5);
    }

    @Test
    void royalBeeFlightAccelerationFollowsItsSpeedBonus() {
        UAFixture.set("royalBeeSpeedBonus", 1.0);
        ServerPlayer keeper = UAFixture.wearing(host, UAItems.ROYAL_HONEYCOMB);
        Zombie attacker = host.spawn(EntityType.f_20501_, keeper.m_20185_() + 2, 64, keeper.m_20189_());
        // The zombie's hit on the keeper comes before the bee search; get(0) fails if no bee is
        // within 4 of the keeper.
        keeper.m_6469_(keeper.m_269291_().m_269333_(attacker), 1);
        Bee bee = host.level().m_6443_(Bee.class, keeper.m_20191_().m_82400_(4), b -> true).get(0);
        Bee plain = host.spawn(EntityType.f_20550_, bee.m_20185_(), 70, bee.m_20189_() + 5);
        // Both bees sit at y 70, 5 apart in z, and start from zero velocity with the same input.
        bee.m_6034_(bee.m_20185_(), 70, bee.m_20189_());
        for (Bee b : new Bee[] {bee, plain}) {
            b.m_21557_(true);
            b.m_20256_(Vec3.f_82478_);
            b.f_20902_ = 1;
        }
        host.tick(1);
        // A speed bonus of 1.0 means a factor of 2: after one tick the royal bee's speed must be
        // twice the plain bee's.
        assertEquals(2 * plain.m_20184_().m_82553_(), bee.m_20184_().m_82553_(), 1e-6);
    }

    @Test
    void toolBeltCutsTheRightClickDelayAfterPlacingOnTheClient() {
        ServerPlayer player = UAFixture.player(host);
        host.equip(player, "belt", UAFixture.stack(UAItems.TOOL_BELT));
        // One tick passes after equipping, before the client uses the item.
        host.tick(1);
        var minecraft = host.minecraft;
        minecraft.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE, 4));
        minecraft.startUseItem(InteractionHand.MAIN_HAND, minecraft.f_91074_.m_20183_().m_7918_(2, 0, 0));
        // Vanilla sets the right-click delay to 4 after a use. With the tool belt it must be 2,
        // read through the MinecraftAccessor interface.
        assertEquals(2, ((MinecraftAccessor) minecraft).getRightClickDelay());
    }

    @Test
    void chickenLaysGoldenEggCharm() {
        UAFixture.set("goldenEggChance", 1.0);
        Chicken chicken = host.spawn(EntityType.f_20555_, 10, 64, -10);
        // f_28231_ is set to 1 before a single tick. After it, the charm must lie near the chicken
        // and Items.f_42521_ must not.
        chicken.f_28231_ = 1;
        host.tick(1);
        assertTrue(dropped(chicken, UAItems.GOLDEN_EGG_CHARM.get()));
        assertFalse(dropped(chicken, Items.f_42521_));
    }

    @Test
    void durableSpringSprintJumpFollowsHorizontalMotion() {
        // Both bonuses are 0, so the test checks only the direction of the boost, not its size.
        UAFixture.set("durableSpringSprintAcceleration", 0.0, "durableSpringJumpHeightBonus", 0.0);
        ServerPlayer player = UAFixture.wearing(host, UAItems.DURABLE_SPRING);
        host.tick(2);
        player.m_6858_(true);
        player.m_20334_(0.1, 0, 0);
        player.m_6862_(true);
        host.tick(1);
        Vec3 motion = player.m_20184_();
        // Starting from 0.1 in x, the motion must exceed 0.25 along x while z stays within 1e-6 of
        // 0, so the boost follows x.
        assertTrue(Math.abs(motion.f_82481_) < 1e-6 && motion.f_82479_ > 0.25);
    }

    @Test
    void roseLeavesMobsWhoseMoveFlagIsDisabled() {
        ServerPlayer player = UAFixture.wearing(host, UAItems.ROSE_OF_TEMPTATION);
        Chicken lured = host.spawn(EntityType.f_20555_, player.m_20185_() + 4, 64, player.m_20189_());
        Chicken held = host.spawn(EntityType.f_20555_, player.m_20185_() - 4, 64, player.m_20189_());
        // Only held gets m_25355_ with Goal.Flag.MOVE on its f_21345_. After one tick, lured must
        // have a non-null m_26570_() result and held a null one.
        held.f_21345_.m_25355_(Goal.Flag.MOVE);
        host.tick(1);
        assertNotNull(lured.m_21573_().m_26570_());
        assertNull(held.m_21573_().m_26570_());
    }
}
