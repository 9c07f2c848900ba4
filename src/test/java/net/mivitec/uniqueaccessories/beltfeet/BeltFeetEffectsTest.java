/*
 * Tests belt and feet accessories in a running game. Each test equips one item on a new player,
 * ticks the host and checks attribute values, the stored float values, blocks and explosions. The
 * helpers share the convention that players stand at y 64: put and block address cells at the
 * entity's own height, drop measures falls from 64, and jump measures height above 64. Config
 * overrides go through UAFixture.set before the wearer is created.
 */
package net.mivitec.uniqueaccessories.beltfeet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import dev.shadowsoffire.attributeslib.api.ALObjects;
import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Jobs F1-F7 and F11-F14: belt and feet accessories worn in their slots while the game runs. */
class BeltFeetEffectsTest {
    /**
     * JUnit creates one instance per test method, so this initializer asks UAFixture for a client
     * host for every test.
     */
    private final Host host = UAFixture.client();

    /**
     * Ticks twice after equipping, so assertions made right after this call see the state after
     * two ticks of wearing. A null item gives a plain player for comparison.
     */
    private ServerPlayer wear(RegistryObject<Item> item) {
        ServerPlayer player = UAFixture.wearing(host, item);
        host.tick(2);
        return player;
    }

    /**
     * Rounds to six decimals so that exact literals match. For example, 0.11500000000000001
     * becomes round(115000.00000000001) / 1e6 = 0.115.
     */
    private static List<Double> values(ServerPlayer player, Attribute... attributes) {
        return Stream.of(attributes).map(attribute -> Math.round(player.m_21133_(attribute) * 1e6) / 1e6).toList();
    }

    /**
     * Offsets dx and dz are taken from the entity's block position at the same y, so (2, 0) is two
     * blocks along x at foot level.
     */
    private void put(Entity at, int dx, int dz, Block block) {
        host.level().m_7731_(at.m_20183_().m_7918_(dx, 0, dz), block.m_49966_(), 3);
    }

    private Block block(Entity at, int dx, int dz) {
        return host.level().m_8055_(at.m_20183_().m_7918_(dx, 0, dz)).m_60734_();
    }

    /**
     * Puts the player height blocks above 64 at the same x and z, clears the motion and the fall
     * field, then ticks 40 times. Those 40 ticks cover the fall from 16, the largest height used
     * here.
     */
    private void drop(ServerPlayer player, double height) {
        player.m_6034_(player.m_20185_(), 64 + height, player.m_20189_());
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0;
        host.tick(40);
    }

    /**
     * Holds the two inputs set here for 12 ticks and records the peak height above 64. It returns
     * {peak, change in z}, and the durable spring test compares both against a player without the
     * accessory.
     */
    private double[] jump(ServerPlayer player) {
        double start = player.m_20189_(), top = 0;
        player.m_6862_(true);
        player.f_20902_ = 1;
        for (int tick = 0; tick < 12; tick++) {
            host.tick(1);
            top = Math.max(top, player.m_20186_() - 64);
        }
        player.m_6862_(false);
        player.f_20902_ = 0;
        return new double[] {top, player.m_20189_() - start};
    }

    /**
     * Only the head slot is filled, so the six values reflect three empty armour slots with an
     * empty hand. Putting stone in the main hand then moves the last two values from 4.0 and 5.0
     * to 1.0 and 4.0.
     */
    @Test
    void championshipBeltGrowsPerEmptyArmorSlotAndWhileUnarmed() {
        ServerPlayer player = wear(UAItems.CHAMPIONSHIP_BELT);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.STONE));
        host.tick(1);
        assertEquals(List.of(6.0, 0.115, 0.3, 0.15, 4.0, 5.0), values(player, Attributes.f_22284_, Attributes.f_22279_,
                Attributes.f_22278_, ALObjects.Attributes.DODGE_CHANCE.get(), Attributes.f_22281_, Attributes.f_22283_));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        host.tick(1);
        assertEquals(List.of(1.0, 4.0), values(player, Attributes.f_22281_, Attributes.f_22283_));
    }

    /**
     * The first 8-block drop must leave 20.0F. After the value is set to 2, the same drop must
     * leave the final check false, so only falls that would not kill are negated.
     */
    @Test
    void silverCatTailSpeedsSprintsAndNegatesNonLethalFalls() {
        ServerPlayer player = wear(UAItems.SILVER_CAT_TAIL);
        player.m_6858_(true);
        host.tick(1);
        assertEquals(List.of(0.12), values(player, Attributes.f_22279_));
        player.m_6858_(false);
        drop(player, 8);
        assertEquals(20.0F, player.m_21223_());
        player.m_21153_(2);
        drop(player, 8);
        assertFalse(player.m_6084_());
    }

    /**
     * An idle time of 0, a heal interval of 1 and a mooshroom chance of 1.0 make healing and the
     * drop happen within a few ticks. The value starts at 10 and must reach at least 13 after five
     * ticks beside the block placed two cells away. A mooshroom killed by the player must leave
     * exactly two suspicious mushroom item entities within 3 blocks. Crouching and using the cell
     * at (0, -1, -2) must turn the cell above it into the expected block.
     */
    @Test
    void survivalBeltStepsHealsByFireLootsAnimalsAndLightsFires() {
        UAFixture.set("survivalBeltIdleTicks", 0, "survivalBeltHealInterval", 1, "loot.suspicious_mushroom.mooshroom", 1.0);
        ServerPlayer player = wear(UAItems.SURVIVAL_BELT);
        assertEquals(List.of(0.5), values(player, ForgeMod.STEP_HEIGHT_ADDITION.get()));
        player.m_21153_(10);
        put(player, 2, 0, Blocks.f_50683_);
        host.tick(5);
        assertTrue(player.m_21223_() >= 13);
        host.spawn(EntityType.MOOSHROOM, player.m_20185_(), 64, player.m_20189_() + 2).m_6469_(player.m_269291_().m_269075_(player), 100);
        assertEquals(2, host.level().m_6443_(ItemEntity.class, player.m_20191_().m_82400_(3),
                item -> item.m_32055_().m_150930_(UAItems.SUSPICIOUS_MUSHROOM.get())).size());
        player.m_20260_(true);
        host.useItemOn(player, InteractionHand.MAIN_HAND, player.m_20183_().m_7918_(0, -1, -2), Direction.UP);
        assertEquals(Blocks.f_50083_, block(player, 0, -2));
    }

    /**
     * A dodge chance of 1.0 makes every attack miss, so the zombie's hit leaves 20.0F and triggers
     * the buff. After the zombie is removed, 61 ticks are enough for the three values to drop back
     * to 1.0 and 0.1.
     */
    @Test
    void blackBeltDodgesAndGainsAttackAndSpeedForAWhile() {
        UAFixture.set("blackBeltDodgeChance", 1.0);
        ServerPlayer player = wear(UAItems.BLACK_BELT);
        Zombie zombie = host.spawn(EntityType.f_20501_, player.m_20185_() + 1, 64, player.m_20189_());
        zombie.m_7327_(player);
        assertEquals(20.0F, player.m_21223_());
        assertEquals(List.of(1.0, 3.0, 0.12), values(player, ALObjects.Attributes.DODGE_CHANCE.get(), Attributes.f_22281_, Attributes.f_22279_));
        zombie.m_146870_();
        host.tick(61);
        assertEquals(List.of(1.0, 0.1), values(player, Attributes.f_22281_, Attributes.f_22279_));
    }

    @Test
    void toolBeltExtendsBlockReach() {
        assertEquals(List.of(6.5), values(wear(UAItems.TOOL_BELT), ForgeMod.BLOCK_REACH.get()));
    }

    /**
     * Fills the four cells from the feet up. After 30 ticks the player must be above 65.5, that is
     * 1.5 above the floor. Ten ticks of crouching must bring them below 65.
     */
    @Test
    void lifeJacketArmorsInWaterFloatsUpAndDivesWhileCrouching() {
        ServerPlayer player = wear(UAItems.LIFE_JACKET_BELT);
        for (int y = 0; y < 4; y++) host.level().m_7731_(player.m_20183_().m_7918_(0, y, 0), Blocks.f_49990_.m_49966_(), 3);
        host.tick(30);
        assertEquals(List.of(4.0), values(player, Attributes.f_22284_));
        assertTrue(player.m_20186_() > 65.5);
        player.m_20260_(true);
        host.tick(10);
        assertTrue(player.m_20186_() < 65);
    }

    /**
     * Both players stand in powder snow for 200 ticks, and only the plain player may lose value.
     * The warm player then starts at 6, sleeps until morning and must end at 16.0F with all three
     * effects.
     */
    @Test
    void waistWarmerKeepsWarmAndWakesRefreshed() {
        ServerPlayer warm = wear(UAItems.WAIST_WARMER), plain = wear(null);
        put(warm, 0, 0, Blocks.POWDER_SNOW);
        put(plain, 0, 0, Blocks.POWDER_SNOW);
        host.tick(200);
        assertTrue(plain.m_21223_() < 20 && warm.m_21223_() == 20 && warm.m_146888_() <= 1);
        warm.m_21153_(6);
        host.sleepUntilMorning(warm);
        assertEquals(16.0F, warm.m_21223_());
        assertTrue(Stream.of(MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19600_).allMatch(warm::m_21023_));
    }

    /**
     * The zombie is 0.8 blocks away along x, and ten ticks of sprinting must take it from 20 to
     * 18.0F.
     */
    @Test
    void bladeShoesCutMobsWhileSprinting() {
        ServerPlayer player = wear(UAItems.BLADE_SHOES);
        Zombie zombie = host.spawn(EntityType.f_20501_, player.m_20185_() + 0.8, 64, player.m_20189_());
        player.m_6858_(true);
        host.tick(10);
        assertEquals(18.0F, zombie.m_21223_());
    }

    /**
     * With a limit of 2 and cobwebs excluded, the first tick breaks only the cells at (-1, 0) and
     * (0, -1). The second tick breaks (0, 0), while (-1, -1) stays through both ticks.
     */
    @Test
    void bladeShoesShredWithinTheBreakLimitAndPerToggle() {
        UAFixture.set("bladeShoesBreakLimit", 2, "bladeShoesBreakCobwebs", false);
        ServerPlayer player = wear(UAItems.BLADE_SHOES);
        put(player, -1, -1, Blocks.f_50033_);
        put(player, -1, 0, Blocks.f_50111_);
        put(player, 0, -1, Blocks.f_50092_);
        put(player, 0, 0, Blocks.f_50034_);
        host.tick(1);
        assertEquals(List.of(Blocks.f_50033_, Blocks.f_50016_, Blocks.f_50016_, Blocks.f_50034_),
                List.of(block(player, -1, -1), block(player, -1, 0), block(player, 0, -1), block(player, 0, 0)));
        host.tick(1);
        assertEquals(List.of(Blocks.f_50033_, Blocks.f_50016_), List.of(block(player, -1, -1), block(player, 0, 0)));
    }

    /**
     * A chance of 1.0 makes every harmful effect get rejected. Adding one must return false and
     * leave it absent, while a beneficial effect is still accepted.
     */
    @Test
    void ankletOfFortuneNegatesHarmfulEffects() {
        UAFixture.set("ankletOfFortuneDebuffNegateChance", 1.0);
        ServerPlayer player = wear(UAItems.ANKLET_OF_FORTUNE);
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)));
        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0)));
        assertFalse(player.m_21023_(MobEffects.f_19614_));
    }

    /**
     * The jump peak must be 1.5 times a plain player's, within 0.1. The forward travel must beat
     * the plain player's by more than 0.5, which the sprint-jump mixin affects. A 6-block drop
     * must still leave 20.0F.
     */
    @Test
    void durableSpringSpeedsJumpsHigherWithAPushAndShortensFalls() {
        ServerPlayer spring = wear(UAItems.DURABLE_SPRING);
        assertEquals(List.of(0.11), values(spring, Attributes.f_22279_));
        double[] boosted = jump(spring), plain = jump(wear(null));
        assertEquals(1.5 * plain[0], boosted[0], 0.1);
        assertTrue(boosted[1] > plain[1] + 0.5);
        drop(spring, 6);
        assertEquals(20.0F, spring.m_21223_());
    }

    /**
     * Of the falls of 3, 8 and 16 blocks, only two explosions may name this player as the source,
     * so the 3-block fall sets off none. The 16-block blast must be more than 0.7 stronger than
     * the 8-block blast, which in turn must be above 1.4.
     */
    @Test
    void explosiveShoesExplodeAfterFallsOfFourBlocksGrowingWithTheFall() {
        ServerPlayer player = wear(UAItems.EXPLOSIVE_SHOES);
        drop(player, 3);
        drop(player, 8);
        drop(player, 16);
        var blasts = host.level().explosions.stream().filter(blast -> blast.source() == player).toList();
        assertEquals(2, blasts.size());
        assertTrue(blasts.get(0).power() > 1.4F && blasts.get(1).power() > blasts.get(0).power() + 0.7F);
    }
}
