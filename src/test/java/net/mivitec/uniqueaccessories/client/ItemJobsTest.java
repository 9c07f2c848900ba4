/*
 * Checks item-facing jobs: tooltip text built from current config values, right-click equipping
 * into the curios feet slot, and the client renderer bound to the golden egg entity. Tooltips are
 * read through UAFixture.tooltip on fresh stacks, so each assertion reflects the config set just
 * before it.
 */
package net.mivitec.uniqueaccessories.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

/** Jobs C6, C7, C8: tooltips with the live values, equipping by right-click, the golden egg's renderer. */
class ItemJobsTest {
    private final Host host = UAFixture.client();

    @Test
    void tooltipsShowEffectLinesWithLiveValues() {
        // A heal interval of 8 must appear in the sun stone's day line, showing the text comes
        // from the live value.
        UAFixture.set("sunStoneHealSec", 8);
        assertTrue(UAFixture.tooltip(UAFixture.stack(UAItems.SUN_STONE)).contains("Day: heals 1 HP every 8 s"));
        assertEquals(List.of("Common: 70%", "Rare: 25%", "Epic: 5%", "Right-click to open: 1 roll(s)"),
                UAFixture.tooltip(UAFixture.stack(UAItems.ACCESSORY_BOX)));
        // With every weight at 0 the percentage lines go and a single line remains; the weights
        // are then put back to 70, 25 and 5.
        UAFixture.set("accessoryBoxCommonWeight", 0, "accessoryBoxRareWeight", 0, "accessoryBoxEpicWeight", 0);
        assertEquals(1, UAFixture.tooltip(UAFixture.stack(UAItems.ACCESSORY_BOX)).size());
        UAFixture.set("accessoryBoxCommonWeight", 70, "accessoryBoxRareWeight", 25, "accessoryBoxEpicWeight", 5);
        String hidden = UAFixture.tooltip(UAFixture.stack(UAItems.EXPLOSIVE_SHOES)).get(0);
        // Shift is held only around the second read and released again; the collapsed first line
        // mentions Shift and the expanded one differs from it.
        Screen.setShiftDown(true);
        String shown = UAFixture.tooltip(UAFixture.stack(UAItems.EXPLOSIVE_SHOES)).get(0);
        Screen.setShiftDown(false);
        assertTrue(hidden.contains("Shift") && !shown.equals(hidden));
    }

    @Test
    void tooltipValuesFollowTheirUnitsAndFormats() {
        // Percent bonuses print with a sign and %, reach in metres and durations in seconds.
        assertEquals("+10% Crit chance, +25% Crit damage", UAFixture.tooltip(UAFixture.stack(UAItems.DEVILS_EYEBALL)).get(0));
        assertEquals("+20% boat acceleration while paddling", UAFixture.tooltip(UAFixture.stack(UAItems.LARGE_PADDLE)).get(0));
        assertEquals("+50% speed of your thrown projectiles (not arrows)", UAFixture.tooltip(UAFixture.stack(UAItems.SMALL_PROPULSION_DEVICE)).get(0));
        assertEquals("+2 m Block reach", UAFixture.tooltip(UAFixture.stack(UAItems.TOOL_BELT)).get(0));
        assertTrue(UAFixture.tooltip(UAFixture.stack(UAItems.BLACK_BELT)).get(1).endsWith("for 3 s"));
        // A zero bonus prints as 0% with no plus sign.
        UAFixture.set("largePaddleSpeedBonus", 0.0);
        assertEquals("0% boat acceleration while paddling", UAFixture.tooltip(UAFixture.stack(UAItems.LARGE_PADDLE)).get(0));
    }

    @Test
    void rightClickEquipsSwapsAndRefusesASecondCopy() {
        // null means the player wears nothing, so feet slot 0 starts empty.
        ServerPlayer player = UAFixture.wearing(host, null);
        var feet = CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler("feet").orElseThrow().getStacks();
        player.m_21008_(InteractionHand.MAIN_HAND, UAFixture.stack(UAItems.TABI));
        host.useItem(player, InteractionHand.MAIN_HAND);
        // The first tabi moves from the hand into the feet slot, and the hand stack then reports
        // m_41619_.
        assertTrue(feet.getStackInSlot(0).m_150930_(UAItems.TABI.get()) && player.m_21205_().m_41619_());
        player.m_21008_(InteractionHand.MAIN_HAND, UAFixture.stack(UAItems.TABI));
        // A second tabi is refused and stays in the hand.
        host.useItem(player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_150930_(UAItems.TABI.get()));
        player.m_21008_(InteractionHand.MAIN_HAND, UAFixture.stack(UAItems.MASTER_NINJA_TABI));
        // A different feet item swaps: the master ninja tabi goes on and the worn tabi comes back
        // to the hand.
        host.useItem(player, InteractionHand.MAIN_HAND);
        assertTrue(feet.getStackInSlot(0).m_150930_(UAItems.MASTER_NINJA_TABI.get()) && player.m_21205_().m_150930_(UAItems.TABI.get()));
    }

    @Test
    void goldenEggHasItsThrownItemRendererOnTheClient() {
        EntityRendererProvider<?> provider = host.renderers.get(UAEntities.GOLDEN_EGG.get());
        // Given a bare Context, the provider must build a ThrownItemRenderer.
        assertTrue(provider.m_174009_(new EntityRendererProvider.Context()) instanceof ThrownItemRenderer);
    }
}
