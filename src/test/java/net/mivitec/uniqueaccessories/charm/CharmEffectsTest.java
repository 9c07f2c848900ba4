/*
 * Checks charm accessories through the game loop: each test equips one charm on a player from
 * UAFixture, drives the host with ticks, attacks or damage, and asserts on rounded attribute
 * readings, health values or the drop in a zombie's m_21223_. The helpers chain together: wear
 * equips, values reads attributes, worn does both after one tick, zombie places a target 2 blocks
 * along +Z from the player, and hit measures one attack. Tests that depend on a config value set
 * it with UAFixture.set before the player is equipped.
 */
package net.mivitec.uniqueaccessories.charm;

import static dev.shadowsoffire.attributeslib.api.ALObjects.Attributes.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Jobs E1-E4, E9-E12, E14, E18, E20, E24, E25, E28, E29: charms worn in their slot while the game ticks, hits and kills. */
class CharmEffectsTest {
    private final Host host = UAFixture.client();

    private ServerPlayer wear(RegistryObject<Item> item) {
        return UAFixture.wearing(host, item);
    }

    /**
     * Rounds each reading to four decimals (Math.round of value × 10 000, divided back) so sums
     * such as 1.0 + 0.1 compare equal to the exact literals in List.of; the list keeps the order
     * of the attributes passed in.
     */
    private static List<Double> values(ServerPlayer p, Attribute... attributes) {
        return Stream.of(attributes).map(a -> Math.round(p.m_21133_(a) * 1e4) / 1e4).toList();
    }

    private List<Double> worn(RegistryObject<Item> item, Attribute... attributes) {
        ServerPlayer p = wear(item);
        // The charm gets one tick to act before its attributes are read.
        host.tick(1);
        return values(p, attributes);
    }

    private Zombie zombie(ServerPlayer p, float health, float yRot) {
        // The zombie is level with the player's x, at fixed height 64 and 2 blocks along +Z; yRot
        // sets the way it faces, which the bloody knife test uses for front versus back.
        Zombie z = host.spawn(EntityType.f_20501_, p.m_20185_(), 64, p.m_20189_() + 2);
        z.m_21153_(health);
        z.m_146922_(yRot);
        return z;
    }

    private float hit(ServerPlayer p, Zombie z) {
        // Damage is m_21223_ before minus after one host.attack, so a kill still reports the full
        // drop; 1.0 is the plain hit the bonus tests compare against.
        float before = z.m_21223_();
        host.attack(p, z);
        return before - z.m_21223_();
    }

    private static MobEffectInstance effect(MobEffect effect) {
        // 1000 ticks at amplifier 0 outlasts every tick loop in these tests, the longest being 250
        // + 100.
        return new MobEffectInstance(effect, 1000, 0);
    }

    private void stoneBonusesFollowTime(RegistryObject<Item> stone, long on, long off) {
        // Day time is set before equipping so the first tick already sees the active phase.
        host.level().setDayTime(on);
        ServerPlayer p = wear(stone);
        p.m_21153_(10);
        // After 100 ticks at 10 HP the bonuses must match the active row, and health must have
        // risen by exactly one to 11.
        host.tick(100);
        Attribute[] bonuses = {f_22281_, f_22283_, f_22284_, CRIT_CHANCE.get(), ARROW_DAMAGE.get(), MINING_SPEED.get()};
        assertEquals(List.of(3.0, 5.0, 2.0, 0.1, 1.1, 1.2), values(p, bonuses));
        assertEquals(11, p.m_21223_());
        // One tick after switching to the off time every bonus falls back to the second row; the
        // moon stone's off time 25000 equals 1000 modulo the 24000-tick day, the sun stone's on
        // time.
        host.level().setDayTime(off);
        host.tick(1);
        assertEquals(List.of(1.0, 4.0, 0.0, 0.0, 1.0, 1.0), values(p, bonuses));
    }

    @Test
    void sunStoneGivesDayBonusesAndHeals() {
        stoneBonusesFollowTime(UAItems.SUN_STONE, 1000, 14000);
    }

    @Test
    void moonStoneGivesNightBonusesAndHeals() {
        stoneBonusesFollowTime(UAItems.MOON_STONE, 14000, 25000);
    }

    @Test
    void heroEmblemGrowsAtLowAndCriticalHpAndCleansesThere() {
        ServerPlayer p = wear(UAItems.HERO_EMBLEM);
        host.tick(1);
        // Three stages, each followed by one tick: full health, 5 HP and 1 HP. f_22281_ goes 2.0,
        // 4.0, 8.0 and ARROW_DAMAGE 1.1, 1.3, 1.8, and the 1 HP stage adds DODGE_CHANCE and
        // CRIT_CHANCE at 0.3.
        assertEquals(List.of(2.0, 2.0, 1.1), values(p, f_22284_, f_22281_, ARROW_DAMAGE.get()));
        p.m_21153_(5);
        host.tick(1);
        assertEquals(List.of(4.0, 1.3, 0.12), values(p, f_22281_, ARROW_DAMAGE.get(), f_22279_));
        // The effect is applied before dropping to 1 HP so the critical stage has something to
        // remove; at 1 HP the emblem must also refuse a new f_19613_, which m_7292_ reports as
        // false.
        p.m_7292_(effect(MobEffects.f_19614_));
        p.m_21153_(1);
        host.tick(1);
        assertEquals(List.of(8.0, 1.8, 0.3, 0.3), values(p, f_22281_, ARROW_DAMAGE.get(), DODGE_CHANCE.get(), CRIT_CHANCE.get()));
        assertFalse(p.m_21023_(MobEffects.f_19614_));
        assertFalse(p.m_7292_(effect(MobEffects.f_19613_)));
    }

    /**
     * Returns how far f_36078_ fell from 20 after one hit, asserting the burning soul left exactly
     * 1 HP. With cost 1.0, health 5 and damage 10, the expected 6 matches the 10 − (5 − 1) = 6
     * points the hit went past 1 HP.
     */
    private int levelsPaid(float health, float damage) {
        ServerPlayer p = wear(UAItems.BURNING_SOUL);
        p.f_36078_ = 20;
        p.m_21153_(health);
        p.m_6469_(p.m_269291_().m_269264_(), damage);
        assertEquals(1, p.m_21223_());
        return 20 - p.f_36078_;
    }

    @Test
    void burningSoulLeavesOneHpForLevels() {
        UAFixture.set("burningSoulLevelCost", 1.0);
        assertEquals(6, levelsPaid(5, 10));
    }

    @Test
    void burningSoulCostIsCappedByLegacyRuleAndNeverFree() {
        UAFixture.set("burningSoulLevelCost", 1.5);
        // At cost 1.5 that overshoot of 6 gives 9; health 5.5 and damage 10 overshoot by 5.5,
        // giving 8.25, expected as 8; damage 4.6 overshoots by only 0.1, giving 0.15, yet one
        // level is still charged.
        assertEquals(List.of(9, 8, 1), List.of(levelsPaid(5, 10), levelsPaid(5.5F, 10), levelsPaid(5.5F, 4.6F)));
    }

    @Test
    void rustyGuillotineBladeHitsWeakVictimsHarder() {
        // The same player hits a 20 HP zombie and then a 6 HP one; only the weak target takes 1.5
        // instead of 1.0.
        ServerPlayer p = wear(UAItems.RUSTY_GUILLOTINE_BLADE);
        assertEquals(1.0F, hit(p, zombie(p, 20, 0)));
        assertEquals(1.5F, hit(p, zombie(p, 6, 0)));
    }

    @Test
    void stillBeatingHeartHitsHarderAtFullHealth() {
        ServerPlayer p = wear(UAItems.STILL_BEATING_HEART);
        assertEquals(1.25F, hit(p, zombie(p, 20, 0)));
        // Losing one point to 19 HP removes the 1.25 bonus.
        p.m_21153_(19);
        assertEquals(1.0F, hit(p, zombie(p, 20, 0)));
    }

    @Test
    void bloodyKnifeAddsDamageOnlyFromBehind() {
        ServerPlayer p = wear(UAItems.BLOODY_KNIFE);
        // With yRot 180 the zombie faces the player and takes the plain 1.0; with yRot 0 it faces
        // along +Z, away from the player, so the hit lands from behind for 1.5.
        assertEquals(1.0F, hit(p, zombie(p, 20, 180)));
        assertEquals(1.5F, hit(p, zombie(p, 20, 0)));
    }

    @Test
    void soulGemHealsOnKill() {
        ServerPlayer p = wear(UAItems.SOUL_GEM);
        p.m_21153_(10);
        // A 1 HP zombie dies from the single hit, and the player's rise from 10 to 12 ties the
        // heal to the kill.
        Zombie z = zombie(p, 1, 0);
        hit(p, z);
        assertFalse(z.m_6084_());
        assertEquals(12, p.m_21223_());
    }

    @Test
    void devilsEyeballAddsCritChanceAndDamage() {
        assertEquals(List.of(0.1, 1.75), worn(UAItems.DEVILS_EYEBALL, CRIT_CHANCE.get(), CRIT_DAMAGE.get()));
    }

    @Test
    void magickQuiverAddsArrowDamageAndVelocity() {
        assertEquals(List.of(1.2, 1.2), worn(UAItems.MAGICK_QUIVER, ARROW_DAMAGE.get(), ARROW_VELOCITY.get()));
    }

    @Test
    void fossilSharkToothAddsArmorPierce() {
        assertEquals(List.of(5.0), worn(UAItems.FOSSIL_SHARK_TEETH, ARMOR_PIERCE.get()));
    }

    @Test
    void ancientChiselAddsMiningSpeed() {
        assertEquals(List.of(1.3), worn(UAItems.ANCIENT_CHISEL, MINING_SPEED.get()));
    }

    @Test
    void witheredHeartHoldsHealthAtOne() {
        ServerPlayer p = wear(UAItems.WITHERED_HEART);
        host.tick(1);
        // m_5634_(5) is called between ticks, and after the next tick health must be back at 1
        // with f_22276_ itself held at 1.0.
        p.m_5634_(5);
        host.tick(1);
        assertEquals(List.of(1.0), values(p, f_22276_));
        assertEquals(1, p.m_21223_());
    }

    @Test
    void suspiciousMushroomHealsInWindowThenCoolsDownAndHitsHarderWhenDebuffed() {
        ServerPlayer p = wear(UAItems.SUSPICIOUS_MUSHROOM);
        p.m_21153_(10);
        p.m_7292_(effect(MobEffects.f_19597_));
        // Over 250 ticks at 10 HP with one effect active, health rises to 14; a second effect and
        // 100 more ticks leave it at 14, the cooldown of the test name. The hit while debuffed is
        // ×1.1, compared within 1e-5 since the float product is not exact.
        host.tick(250);
        assertEquals(14, p.m_21223_());
        p.m_7292_(effect(MobEffects.f_19614_));
        host.tick(100);
        assertEquals(14, p.m_21223_());
        assertEquals(1.1F, hit(p, zombie(p, 20, 0)), 1e-5);
    }

    @Test
    void cursedDollHeadCursesNearbyEachIntervalAndHitsDebuffedHarder() {
        // A 1000-tick duration keeps the first curse on the early zombie for the whole test.
        UAFixture.set("cursedDollDuration", 1000);
        ServerPlayer p = wear(UAItems.CURSED_DOLL_HEAD);
        // cursed exists before the first tick, so the curse applied then reaches it; fresh appears
        // right after and must stay free of effects through the next 99 ticks.
        Zombie cursed = zombie(p, 20, 0);
        host.tick(1);
        Zombie fresh = zombie(p, 20, 0);
        host.tick(99);
        assertTrue(fresh.m_21220_().isEmpty());
        // The cursed target takes 1.2, the uncursed one the plain 1.0.
        assertEquals(1.2F, hit(p, cursed), 1e-5);
        assertEquals(1.0F, hit(p, fresh));
        // Tick 101 begins the next interval, 100 ticks after the first curse, and fresh now has
        // effects.
        host.tick(1);
        assertFalse(fresh.m_21220_().isEmpty());
        p.m_146870_();
    }
}
