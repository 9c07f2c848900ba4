/*
 * Tests feet accessories triggered by the client's own key mappings. Each test presses keys, ticks
 * the host, and reads the player's movement along z, the exhaustion change and the messages
 * recorded on UANetwork.CHANNEL. The items go straight into the first Curios "feet" slot instead
 * of through the fixture's equip path.
 */
package net.mivitec.uniqueaccessories.beltfeet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.network.DashC2S;
import net.mivitec.uniqueaccessories.network.MasterNinjaDashC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

/** Jobs F8-F10: feet accessories driven by the client's key presses, sent to and handled by the server. */
class ClientInputTest {
    private final Host host = UAFixture.client();
    /**
     * The client's player, so presses on the client key mappings below reach this same player.
     */
    private final ServerPlayer player = UAFixture.player(host);
    private final KeyMapping forward = host.minecraft.f_91066_.f_92085_, jump = host.minecraft.f_91066_.f_92089_;

    /**
     * Writes the stack directly into slot 0 of the "feet" handler. It then sets the food value
     * that the cooldown test later lowers to 3, places the player at y 64 and ticks 50 times so
     * setup is complete before any dash.
     */
    private void wear(RegistryObject<Item> feet) {
        CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler("feet").orElseThrow()
                .getStacks().setStackInSlot(0, UAFixture.stack(feet));
        player.m_36324_().m_38705_(20);
        lift(64);
        host.tick(50);
    }

    private void lift(double y) {
        player.m_6034_(0.5, y, 0.5);
        player.m_20256_(Vec3.f_82478_);
    }

    /**
     * Taps forward twice, each tap being one tick pressed and one tick released, then waits two
     * ticks. It returns {distance moved along z, exhaustion gained}.
     */
    private double[] dash() {
        double z = player.m_20189_(), exhaustion = player.m_36324_().exhaustion();
        for (int i = 0; i < 2; i++) {
            forward.m_7249_(true);
            host.tick(1);
            forward.m_7249_(false);
            host.tick(1);
        }
        host.tick(2);
        return new double[] {player.m_20189_() - z, player.m_36324_().exhaustion() - exhaustion};
    }

    /**
     * Counts every recorded message of the type since the channel was created, so a count above
     * zero only shows that at least one was sent.
     */
    private long sent(Class<?> type) {
        return UANetwork.CHANNEL.sent.stream().filter(sent -> type.isInstance(sent.message())).count();
    }

    /**
     * After a 20-tick wait the player is lifted 6 blocks, and the dash must still cover more than
     * 1.5 blocks in the air.
     */
    @Test
    void masterNinjaTabiDashesOnADoubleTapAlsoInTheAir() {
        wear(UAItems.MASTER_NINJA_TABI);
        assertEquals(0.12, player.m_21133_(Attributes.f_22279_), 1e-9);
        assertTrue(dash()[0] > 1.5);
        assertTrue(sent(MasterNinjaDashC2S.class) > 0);
        host.tick(20);
        lift(70);
        assertTrue(dash()[0] > 1.5);
    }

    /**
     * In the air after 40 ticks the exhaustion change must be exactly 0, meaning no dash happened.
     */
    @Test
    void tabiDashesOnTheGroundOnly() {
        wear(UAItems.TABI);
        assertEquals(0.115, player.m_21133_(Attributes.f_22279_), 1e-9);
        assertTrue(dash()[0] > 1.5);
        assertTrue(sent(DashC2S.class) > 0);
        host.tick(40);
        lift(70);
        assertEquals(0.0, dash()[1]);
    }

    /**
     * A dash costs 0.5 exhaustion, and a second dash right away costs nothing because of the
     * cooldown. After 20 ticks, a food value of 3 blocks the dash while 4 allows it, so the
     * threshold lies between 3 and 4.
     */
    @Test
    void dashWaitsForItsCooldownAndNeedsFood() {
        wear(UAItems.MASTER_NINJA_TABI);
        assertEquals(0.5, dash()[1], 1e-6);
        assertEquals(0.0, dash()[1]);
        host.tick(20);
        player.m_36324_().m_38705_(3);
        assertEquals(0.0, dash()[1]);
        player.m_36324_().m_38705_(4);
        assertEquals(0.5, dash()[1], 1e-6);
    }

    /**
     * Fuel is set to 20 ticks, and each flight holds jump for 24 ticks from y 70. Flight 0 uses up
     * the fuel, and lift does not land the player, so flight 1 must fail to rise 2 blocks. Flight
     * 1's fall back to the floor refills the fuel, so flight 2 rises again.
     */
    @Test
    void rocketShoesThrustWhileJumpIsHeldUntilEmptyAndRefillOnLanding() {
        UAFixture.set("rocketShoesMaxTicks", 20);
        wear(UAItems.ROCKET_SHOES);
        for (int flight = 0; flight < 3; flight++) {
            lift(70);
            double y = player.m_20186_();
            host.tick(1);
            jump.m_7249_(true);
            host.tick(24);
            jump.m_7249_(false);
            assertEquals(flight != 1, player.m_20186_() > y + 2, "flight " + flight);
        }
    }
}
