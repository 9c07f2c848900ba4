/*
 * Tests the remaining charms. Each test spawns zombies or other mobs near a fresh player at y 64,
 * uses items through the host, ticks, and checks positions, health, drops, effects, particles and
 * network messages. Config overrides go through UAFixture.set, and every non-player entity is
 * passed to m_146870_ after each test.
 */
package net.mivitec.uniqueaccessories.charm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.DoubleStream;
import java.util.stream.Stream;

import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.entity.GoldenEggProjectile;
import net.mivitec.uniqueaccessories.network.SmokeBurstS2C;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.system.AmplifierStoneEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Jobs E5-E30 (second half of the charms): each charm worn in its slot while the game runs. */
class CharmBehaviourTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private final Host host = UAFixture.client();

    /**
     * Runs after each test on every entity in the level that is not a Player.
     */
    @AfterEach
    void clearMobs() {
        host.level().entities().stream().filter(e -> !(e instanceof Player)).forEach(Entity::m_146870_);
    }

    private ServerPlayer wear(RegistryObject<Item> item) {
        return UAFixture.wearing(host, item);
    }

    /**
     * Spawns at y 64, offset by dx and dz from the given entity's x and z.
     */
    private <T extends Entity> T mob(EntityType<T> type, Entity by, double dx, double dz) {
        return host.spawn(type, by.m_20185_() + dx, 64, by.m_20189_() + dz);
    }

    private Zombie zombie(Entity by, double dx, double dz) {
        return mob(EntityType.f_20501_, by, dx, dz);
    }

    /**
     * Searches the entity's bounding box grown by range on every side, and filters only by class.
     */
    private <T extends Entity> List<T> near(Class<T> type, Entity at, double range) {
        return host.level().m_6443_(type, at.m_20191_().m_82400_(range), e -> true);
    }

    /**
     * Replaces whatever is in the main hand and uses the new item straight away.
     */
    private void use(ServerPlayer player, Item item) {
        player.m_21008_(HAND, new ItemStack(item));
        host.useItem(player, HAND);
    }

    private void place(BlockPos pos, Block block) {
        host.level().m_7731_(pos, block.m_49966_(), 3);
    }

    private static double attr(LivingEntity entity, Attribute attribute) {
        return entity.m_21133_(attribute);
    }

    /**
     * The zombie stands 3 blocks along z. After 45 ticks of scoping the player must stand exactly
     * 0.5 past the zombie's position in x and z. A second 45 ticks after being moved back must not
     * teleport again, because the cooldown outlasts it.
     */
    @Test
    void enderLensTeleportsAScopingWearerToTheMobInSightThenCoolsDown() {
        ServerPlayer player = wear(UAItems.ENDER_LENS);
        Zombie zombie = zombie(player, 0, 3);
        Vec3 start = player.m_20182_();
        player.setScoping(true);
        host.tick(45);
        assertEquals(0, player.m_20182_().m_82554_(zombie.m_20182_().m_82520_(0.5, 0, 0.5)), 1e-9);
        player.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        host.tick(45);
        assertEquals(0, player.m_20182_().m_82554_(start), 1e-9);
    }

    /**
     * Starting from 10, a use at tick 90 resets the idle count, so 90 more ticks still leave
     * exactly 10F. Fifty more ticks, 140 after the reset, must raise it.
     */
    @Test
    void shinyStoneHealsAnIdleWearerAndUsingResetsIdle() {
        ServerPlayer player = wear(UAItems.SHINY_STONE);
        player.m_21153_(10);
        host.tick(90);
        use(player, Items.f_41852_);
        host.tick(90);
        assertEquals(10F, player.m_21223_());
        host.tick(50);
        assertTrue(player.m_21223_() > 10);
    }

    /**
     * After three ticks the zombie must be at 16F, and the stack counts of the matching item
     * entities within 2 blocks of it must sum to 3, however they are split into stacks.
     */
    @Test
    void goldenEggCharmThrowsGoldenEggsThatHurtAndDropNuggets() {
        ServerPlayer player = wear(UAItems.GOLDEN_EGG_CHARM);
        Zombie zombie = zombie(player, 0, 3);
        use(player, Items.f_42521_);
        assertEquals(1, near(GoldenEggProjectile.class, player, 2).size());
        host.tick(3);
        assertEquals(16F, zombie.m_21223_());
        assertEquals(3, near(ItemEntity.class, zombie, 2).stream().filter(i -> i.m_32055_().m_150930_(Items.f_42587_))
                .mapToInt(i -> i.m_32055_().m_41613_()).sum());
    }

    /**
     * With a lifetime of 60, two hits 25 ticks apart must still leave a single bee. The bee,
     * pointed at its keeper and struck by the keeper, must return to the zombie and stay at 10F.
     * It must be gone 1 + 20 ticks later, that is 71 ticks after the first hit, which is past 60.
     */
    @Test
    void royalHoneycombSendsOneWitheringBeeThatSparesItsOwnerAndLeaves() {
        UAFixture.set("royalBeeLifetime", 60);
        ServerPlayer keeper = wear(UAItems.ROYAL_HONEYCOMB);
        Zombie zombie = zombie(keeper, 2, 0);
        for (int i = 0; i < 2; i++) {
            keeper.m_6469_(keeper.m_269291_().m_269333_(zombie), 1);
            host.tick(25);
        }
        List<Bee> bees = near(Bee.class, zombie, 3);
        assertEquals(1, bees.size());
        assertTrue(zombie.m_21023_(MobEffects.f_19615_));
        Bee bee = bees.get(0);
        bee.m_6710_(keeper);
        host.attack(keeper, bee);
        host.tick(1);
        assertEquals(zombie, bee.m_5448_());
        assertEquals(10F, bee.m_21223_());
        host.tick(20);
        assertTrue(bee.m_213877_());
    }

    @Test
    void royalBeeDropsNoExperience() {
        ServerPlayer keeper = wear(UAItems.ROYAL_HONEYCOMB);
        keeper.m_6469_(keeper.m_269291_().m_269333_(zombie(keeper, 2, 0)), 1);
        // The royal bee is the first one found within 4 blocks, and a plain bee is spawned 2
        // blocks the other way for comparison.
        Bee royal = near(Bee.class, keeper, 4).get(0), plain = mob(EntityType.f_20550_, keeper, -2, 0);
        for (Bee bee : List.of(royal, plain)) bee.m_6469_(keeper.m_269291_().m_269063_(), 100);
        assertEquals(List.of(0, 5), List.of(royal.droppedExperience, plain.droppedExperience));
    }

    /**
     * The custom item uses the SPEAR animation with a duration of 72000. Ten ticks of use must
     * consume 15 ticks of that time, a rate of 1.5, while a bow consumes exactly 10. m_5810_ ends
     * each use before the next item is tried.
     */
    @Test
    void powerCrystalHastensChargingButNotBowDrawing() {
        ServerPlayer player = wear(UAItems.POWER_CRYSTAL);
        List<Integer> left = new ArrayList<>();
        for (Item item : List.of(new Item(new Item.Properties().use(72000, UseAnim.SPEAR)), Items.BOW)) {
            use(player, item);
            host.tick(10);
            left.add(player.m_21212_());
            player.m_5810_();
        }
        // The list holds the remaining use time, first for the custom item and then for the bow.
        assertEquals(List.of(72000 - 15, 72000 - 10), left);
    }

    /**
     * Builds a wall nine blocks high and two wide one block along z. Forward input for 20 ticks
     * must climb above 66. After four settling ticks, each of the next six ticks must slide down
     * by 0.05, a total of 0.3. Crouching must then hold the height for 10 ticks, and a hit must
     * leave the very same motion object in place.
     */
    @Test
    void strongStickySlimeClimbsSlidesHoldsOnAndAnchors() {
        ServerPlayer player = wear(UAItems.STRONG_STICKY_SLIME_BALL);
        for (int y = 0; y < 9; y++) for (int dx = -1; dx < 1; dx++) place(player.m_20183_().m_7918_(dx, y, 1), Blocks.f_50069_);
        player.f_20902_ = 1;
        host.tick(20);
        assertTrue(player.m_20186_() > 66);
        player.f_20902_ = 0;
        host.tick(4);
        double slide = player.m_20186_();
        host.tick(6);
        assertEquals(slide - 6 * 0.05, player.m_20186_(), 1e-6);
        player.m_20260_(true);
        host.tick(1);
        double held = player.m_20186_();
        host.tick(10);
        assertEquals(held, player.m_20186_());
        Vec3 motion = player.m_20184_();
        player.m_6469_(player.m_269291_().m_269333_(zombie(player, 2, 0)), 1);
        assertSame(motion, player.m_20184_());
    }

    /**
     * The rose is held in the hand, not worn. The two mobs start 8 blocks away on opposite sides
     * and must reach 0.3 and come within 6 blocks in 8 ticks. Once the hand is emptied, the first
     * mob goes back to 0.25 and stays still over the last 5 ticks.
     */
    @Test
    void roseOfTemptationLuresPassiveMobsAtOneSpeedUntilPutAway() {
        ServerPlayer player = wear(null);
        player.m_21008_(HAND, UAFixture.stack(UAItems.ROSE_OF_TEMPTATION));
        List<Mob> mobs = List.of(mob(EntityType.f_20555_, player, 0, 8), mob(EntityType.MOOSHROOM, player, 0, -8));
        host.tick(8);
        for (Mob m : mobs) assertEquals(0.3, attr(m, Attributes.f_22279_), 1e-9);
        for (Mob m : mobs) assertTrue(m.m_20270_(player) < 6);
        player.m_21008_(HAND, ItemStack.f_41583_);
        host.tick(5);
        Vec3 stop = mobs.get(0).m_20182_();
        host.tick(5);
        assertEquals(0.25, attr(mobs.get(0), Attributes.f_22279_), 1e-9);
        assertEquals(0, stop.m_82554_(mobs.get(0).m_20182_()), 1e-9);
    }

    @Test
    void smallPropulsionDeviceSpeedsUpThrownSnowballs() {
        ServerPlayer player = wear(UAItems.SMALL_PROPULSION_DEVICE);
        use(player, Items.SNOWBALL);
        // The expected speed is 2.25, written as 1.5 * 1.5.
        assertEquals(1.5 * 1.5, near(Snowball.class, player, 2).get(0).m_20184_().m_82553_(), 1e-6);
    }

    /**
     * After 20 ticks the effect must have amplifier 1 and the second flag false. With the food
     * value at 0 and the stored value at 10, the two values must read 0.12 and 5.0. The three
     * hits, 25 ticks apart, must record 14, 14 and 18.
     */
    @Test
    void starvedWolfSkullHidesHungerAndRewardsStarving() {
        ServerPlayer player = wear(UAItems.STARVED_WOLF_SKULL);
        host.tick(20);
        MobEffectInstance hunger = player.m_21124_(MobEffects.f_19612_);
        assertEquals(1, hunger.m_19564_());
        assertFalse(hunger.m_19572_());
        player.m_36324_().m_38705_(0);
        player.m_21153_(10);
        host.tick(1);
        assertEquals(0.12, attr(player, Attributes.f_22279_), 1e-9);
        assertEquals(5.0, attr(player, Attributes.f_22281_));
        Zombie zombie = zombie(player, 0, 2);
        List<Float> health = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            host.attack(player, zombie);
            health.add(player.m_21223_());
            host.tick(25);
        }
        assertEquals(List.of(14F, 14F, 18F), health);
    }

    /**
     * Counts the client level's recorded particles of one type, so a test compares the counts
     * before and after.
     */
    private long clouds() {
        return host.minecraft.f_91073_.particles.stream().filter(p -> p.type() == ParticleTypes.f_123796_).count();
    }

    @Test
    void amplifierStoneHornHurtsByDistanceAndClientDrawsSmoke() {
        ServerPlayer player = wear(UAItems.AMPLIFIER_STONE);
        // Zombies stand at 1.5, 3.5, 5.5 and 7.5 blocks along z, one in each damage band.
        List<Zombie> zombies = Stream.of(1.5, 3.5, 5.5, 7.5).map(d -> zombie(player, 0, d)).toList();
        long before = clouds();
        use(player, Items.GOAT_HORN);
        host.tick(6);
        // 20 minus the band damages 8, 6, 4 and 2 gives 12, 14, 16 and 18.
        assertEquals(List.of(12F, 14F, 16F, 18F), zombies.stream().map(LivingEntity::m_21223_).toList());
        assertTrue(UANetwork.CHANNEL.sent.stream().anyMatch(s -> s.message() instanceof SmokeBurstS2C));
        // The client must add 4 * 32 = 128 cloud particles after the SmokeBurstS2C message.
        assertEquals(before + 4 * 32, clouds());
    }

    @Test
    void amplifierStoneDamageFallsOffByDistanceBand() {
        // Each band includes its upper edge: up to 2 gives 8, up to 4 gives 6, up to 6 gives 4, up
        // to 8 gives 2, and beyond 8 gives 0. So 2 still gives 8 and 2.5 gives 6.
        assertEquals(List.of(8F, 8F, 6F, 6F, 4F, 2F, 2F, 0F),
                DoubleStream.of(0, 2, 2.5, 4, 6, 6.5, 8, 8.5).mapToObj(AmplifierStoneEvents::damageAtDistance).toList());
    }

    @Test
    void ninjutsuManualSpeedsSneakingIgnoresBerryBushesAndHidesFromFarMobs() {
        // Turning off ignoreSlowing isolates the berry-bush behaviour from the slowing exemption.
        UAFixture.set("ninjutsuIgnoreSlowing", false);
        ServerPlayer ninja = wear(UAItems.NINJUTSU_MANUAL), plain = wear(null);
        for (ServerPlayer p : List.of(ninja, plain)) {
            place(p.m_20183_(), Blocks.f_50685_);
            p.m_20260_(true);
            p.f_20902_ = 1;
        }
        host.tick(3);
        assertEquals(0.13, attr(ninja, Attributes.f_22279_), 1e-9);
        // Both players crouch into a bush at their feet for 3 ticks, and only the plain player may
        // drop to 19.
        assertEquals(List.of(20F, 19F), List.of(ninja.m_21223_(), plain.m_21223_()));
        Zombie far = zombie(ninja, 0, -9), close = zombie(ninja, 0, -5);
        far.m_6710_(ninja);
        close.m_6710_(ninja);
        // Both zombies are told to target the ninja, but only the one 5 blocks away may keep that
        // target. The one at 9 must have none.
        assertEquals(List.of(ninja), Stream.of(far, close).map(Mob::m_5448_).filter(t -> t != null).toList());
    }

    @Test
    void sharpFishingHookDamagesWhatItHooks() {
        List<Zombie> fish = Stream.of(wear(UAItems.SHARP_FISHING_HOOK), wear(null)).map(p -> {
            Zombie zombie = zombie(p, 0, 3);
            use(p, Items.FISHING_ROD);
            return zombie;
        }).toList();
        host.tick(10);
        // Only the wearer's hooked zombie may lose health, 3 points in 10 ticks, while the other
        // stays at 20.
        assertEquals(List.of(17F, 20F), fish.stream().map(LivingEntity::m_21223_).toList());
    }

    @Test
    void supremeMeatBuffsNearbyTamedWolvesUntilShortlyAfterTheyLeave() {
        ServerPlayer owner = wear(UAItems.SUPREME_MEAT);
        Wolf wolf = mob(EntityType.f_20499_, owner, 2, 0);
        wolf.m_21828_(owner);
        host.tick(10);
        // Checked 10 ticks after taming at 2 blocks away.
        assertEquals(List.of(6.0, 4.0), List.of(attr(wolf, Attributes.f_22281_), attr(wolf, Attributes.f_22284_)));
        assertEquals(0.36, attr(wolf, Attributes.f_22279_), 1e-9);
        // Moving the wolf up to y 150 takes it out of range, and 20 ticks later the buff must be
        // gone.
        wolf.m_6034_(wolf.m_20185_(), 150, wolf.m_20189_());
        host.tick(20);
        assertEquals(List.of(2.0, 0.0), List.of(attr(wolf, Attributes.f_22281_), attr(wolf, Attributes.f_22284_)));
    }

    @Test
    void allPurposeSeasoningAddsFoodSaturationAndHealthToMeals() {
        ServerPlayer player = wear(UAItems.ALL_PURPOSE_SEASONING);
        player.m_36324_().m_38705_(10);
        player.m_36324_().m_38717_(0);
        player.m_21153_(10);
        use(player, Items.BREAD);
        host.tick(32);
        // Starting from 10, 0 and 10, eating bread for 32 ticks must give 17, 8 and 12.
        assertEquals(List.of(17F, 8F, 12F), List.of((float) player.m_36324_().m_38702_(), player.m_36324_().m_38722_(), player.m_21223_()));
    }

    @Test
    void snowGolemDollMakesSnowballsHurtAndCrouchingLeaveSnow() {
        ServerPlayer player = wear(UAItems.SNOW_GOLEM_DOLL);
        Zombie zombie = zombie(player, 0, 3);
        use(player, Items.SNOWBALL);
        host.tick(3);
        assertEquals(18F, zombie.m_21223_());
        player.m_20260_(true);
        host.tick(4);
        assertTrue(host.level().m_8055_(player.m_20183_()).m_60713_(Blocks.f_50125_));
        player.m_20260_(false);
        // With the doll turned off, a second snowball must leave a new zombie at 20F.
        UAFixture.set("snowGolemDollEnabled", false);
        Zombie spared = zombie(player, 0, 3);
        use(player, Items.SNOWBALL);
        host.tick(3);
        // The setting is turned back on before the assertion, so it is restored whether or not the
        // assertion passes.
        UAFixture.set("snowGolemDollEnabled", true);
        assertEquals(20F, spared.m_21223_());
    }
}
