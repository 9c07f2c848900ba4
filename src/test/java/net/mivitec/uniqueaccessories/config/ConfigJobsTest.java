/*
 * Checks the config pipeline end to end: the TOML file written from the spec, the Cloth Config
 * screen reached through Forge's ConfigScreenFactory, the ConfigSyncS2C message sent to players,
 * the client cache that overrides local values while connected, and the per-item enabled switch.
 * The screen helpers walk category, then the sub-category titled with the item's translated name,
 * then the field titled with its ua.config key, throwing from orElseThrow when a step finds
 * nothing. Whether the client is connected decides what the screen may do, so tests call
 * host.disconnectClient or UAFixture.player first.
 */
package net.mivitec.uniqueaccessories.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.FieldListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.network.ConfigSyncS2C;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ConfigTracker;
import dev.shadowsoffire.attributeslib.api.ALObjects;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

/** Jobs C1, C3, C4, C5: the config file, its screen, its sync to the client and switching accessories off. */
@SuppressWarnings({"rawtypes", "unchecked"})
class ConfigJobsTest {
    private final Host host = UAFixture.client();

    private static ClothConfigScreen openFromModsList(Host host) {
        // The anonymous Screen is the parent handed to the factory, as when the screen is opened
        // from a mods list.
        Screen modsList = new Screen(Component.m_237113_("Mods")) {};
        return (ClothConfigScreen) ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(host.minecraft, modsList);
    }

    // Takes the first category whose key text equals category, then the entry titled with the
    // translated item.uniqueaccessories.<gear>, and returns that sub-category's child entries.
    private static List<AbstractConfigListEntry<?>> group(ClothConfigScreen screen, String category, String gear) {
        return ((SubCategoryListEntry) screen.getCategories().stream().filter(c -> c.getCategoryKey().getString().equals(category))
                .findFirst().orElseThrow().getEntries().stream()
                .filter(e -> e.getFieldName().getString().equals(Component.m_237115_("item.uniqueaccessories." + gear).getString()))
                .findFirst().orElseThrow()).getValue();
    }

    private static FieldListEntry entry(ClothConfigScreen screen, String category, String gear, String key) {
        String title = Component.m_237115_("ua.config." + key).getString();
        return (FieldListEntry) group(screen, category, gear).stream()
                .filter(e -> e.getFieldName().getString().equals(title)).findFirst().orElseThrow();
    }

    @Test
    void configFileHoldsEveryOptionWithCommentsRangesAndDefaults() throws Exception {
        String file = Files.readString(UAFixture.configFile());
        // The moon stone option is written inside its section with tab-indented range and default
        // comments.
        assertTrue(file.contains("[moon_stone]") && file.contains("#Range: 0 ~ 3600\n\t#Default: 5\n\tmoonStoneHealSec = 5"));
        assertTrue(file.contains("[loot.chances]") && file.contains("rose_of_temptation_simple_dungeon = 0.3"));
        // Every option of the spec must appear as the last segment of its path followed by " = ".
        assertTrue(UAConfig.COMMON.options().stream().allMatch(option -> file.contains(option.value().getPath().get(option.value().getPath().size() - 1) + " = ")));
        // Editing the file and reloading through ConfigTracker must reach the live value, 5
        // becoming 9.
        Files.writeString(UAFixture.configFile(), file.replace("moonStoneHealSec = 5", "moonStoneHealSec = 9"));
        ConfigTracker.INSTANCE.reload("uniqueaccessories-common.toml");
        assertEquals(9, UAConfig.COMMON.moonStoneHealSec.get());
    }

    @Test
    void configScreenGroupsOptionsAndSavesOnlyValidValues() throws Exception {
        // Disconnecting first opens the screen with no world, where it edits and saves the local
        // file.
        host.disconnectClient();
        ClothConfigScreen title = openFromModsList(host);
        assertEquals(List.of("Loot", "Charms", "Belts", "Feet"), title.getCategories().stream().map(c -> c.getCategoryKey().getString()).toList());
        assertEquals(Boolean.TRUE, group(title, "Feet", "tabi").get(0).getValue());
        FieldListEntry heal = entry(title, "Charms", "sun_stone", "sunStoneHealSec");
        // 5000 is outside the accepted range, so the screen reports an error and save returns
        // false; 7 then saves to both the live value and the file.
        heal.setValue(5000);
        assertTrue(title.getError().isPresent());
        assertFalse(title.save());
        heal.setValue(7);
        assertTrue(title.save());
        assertEquals(7, UAConfig.COMMON.sunStoneHealSec.get());
        assertTrue(Files.readString(UAFixture.configFile()).contains("sunStoneHealSec = 7"));

        // With a player present, a save must also send ConfigSyncS2C to that player. The send
        // count is taken before saving so only messages from this save and the following tick are
        // searched.
        ServerPlayer player = UAFixture.player(host);
        ClothConfigScreen world = openFromModsList(host);
        entry(world, "Charms", "sun_stone", "sunStoneHealSec").setValue(8);
        int sent = UANetwork.CHANNEL.sent.size();
        world.save();
        host.tick(1);
        assertEquals(8, UAConfig.COMMON.sunStoneHealSec.get());
        assertTrue(UANetwork.CHANNEL.sent.subList(sent, UANetwork.CHANNEL.sent.size()).stream()
                .anyMatch(s -> s.player() == player && s.message() instanceof ConfigSyncS2C));
    }

    @Test
    void remoteServerScreenIsReadOnlyWithTheServersValues() {
        UAFixture.player(host);
        // A copy of the local snapshot with tabiWalkSpeed changed to 0.5 is applied as a server
        // sync, so a 0.5 on the screen can only come from that cache.
        Map<String, Object> server = new HashMap<>(UAConfig.COMMON.snapshot());
        server.put("tabiWalkSpeed", 0.5);
        UAClientConfigCache.apply(new ConfigSyncS2C(server));
        host.minecraft.joinWorld(host.minecraft.f_91073_, host.minecraft.f_91074_, null);
        ClothConfigScreen remote = openFromModsList(host);
        FieldListEntry walk = entry(remote, "Feet", "tabi", "tabiWalkSpeed");
        assertEquals(0.5, walk.getValue());
        // setValue returning false shows the remote screen refuses edits.
        assertFalse(walk.setValue(0.2));
    }

    @Test
    void clientUsesTheServersValuesUntilItLogsOut() throws Exception {
        UAFixture.player(host);
        host.tick(1);
        // While connected, setting the local value to 0.3 leaves the read with true at the synced
        // 0.15.
        UAConfig.COMMON.tabiWalkSpeed.set(0.3);
        assertEquals(0.15, UAConfig.value(UAConfig.COMMON.tabiWalkSpeed, true), 1e-9);
        // After rewriting the file to 0.4, reloading and one tick, the synced read is 0.4; after
        // disconnecting it falls back to the local 0.2.
        Files.writeString(UAFixture.configFile(), Files.readString(UAFixture.configFile()).replace("tabiWalkSpeed = 0.15", "tabiWalkSpeed = 0.4"));
        ConfigTracker.INSTANCE.reload("uniqueaccessories-common.toml");
        host.tick(1);
        assertEquals(0.4, UAConfig.value(UAConfig.COMMON.tabiWalkSpeed, true), 1e-9);
        UAConfig.COMMON.tabiWalkSpeed.set(0.2);
        host.disconnectClient();
        assertEquals(0.2, UAConfig.value(UAConfig.COMMON.tabiWalkSpeed, true), 1e-9);
    }

    @Test
    void disabledAccessoryLosesItsModifiersOnceAndGetsThemBack() {
        ServerPlayer player = UAFixture.wearing(host, UAItems.DEVILS_EYEBALL);
        host.tick(1);
        var crit = player.m_21051_(ALObjects.Attributes.CRIT_CHANCE.get());
        assertEquals(0.1, crit.m_22135_(), 1e-9);
        // Disabling and ticking twice takes crit chance from 0.1 to 0.0, marks the worn stack with
        // ua_effects_suspended, and makes the tooltip's first line say it is disabled.
        UAFixture.set("devilsEyeballEnabled", false);
        host.tick(2);
        assertEquals(0.0, crit.m_22135_(), 1e-9);
        var worn = CuriosApi.getCuriosInventory(player).resolve().orElseThrow().findFirstCurio(UAItems.DEVILS_EYEBALL.get()).orElseThrow();
        assertTrue(worn.stack().m_41783_().m_128471_("ua_effects_suspended"));
        assertEquals(List.of("Disabled in the config"), UAFixture.tooltip(UAFixture.stack(UAItems.DEVILS_EYEBALL)).subList(0, 1));
        // Enabling again and one tick restore 0.1 without re-equipping.
        UAFixture.set("devilsEyeballEnabled", true);
        host.tick(1);
        assertEquals(0.1, crit.m_22135_(), 1e-9);
    }

    @Test
    void definitionsAcceptOnlyValuesOfTheirTypeAndRange() {
        UAConfig.Definition heal = UAConfig.COMMON.option("sunStoneHealSec").definition();
        assertTrue(heal.accepts(5));
        // The integer option rejects a fraction, a negative, a boolean and NaN; the boolean option
        // rejects the integer 1.
        assertFalse(heal.accepts(5.5) || heal.accepts(-1) || heal.accepts(true) || heal.accepts(Double.NaN));
        assertFalse(UAConfig.COMMON.option("sunStoneEnabled").definition().accepts(1));
        Map<String, Object> values = new HashMap<>(UAConfig.COMMON.snapshot());
        // An Integer 1 where a double belongs fails validation, and so does a snapshot missing
        // that key.
        values.put("tabiWalkSpeed", 1);
        assertThrows(IllegalArgumentException.class, () -> UAConfig.validateSnapshot(values));
        values.remove("tabiWalkSpeed");
        assertThrows(IllegalArgumentException.class, () -> UAConfig.validateSnapshot(values));
    }

    @Test
    void configSyncRoundTripsAndItsDecoderRejectsBadBytes() {
        ConfigSyncS2C message = ConfigSyncS2C.fromServerSpec(UAConfig.COMMON);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // Encoding then decoding must give back an equal values map.
        ConfigSyncS2C.encode(message, buffer);
        assertEquals(message.values(), ConfigSyncS2C.decode(buffer).values());
        // A buffer holding only m_130130_(5000) is refused.
        FriendlyByteBuf huge = new FriendlyByteBuf(Unpooled.buffer()).m_130130_(5000);
        assertThrows(IllegalArgumentException.class, () -> ConfigSyncS2C.decode(huge));
        // An entry carrying type byte 7 is refused.
        FriendlyByteBuf badType = new FriendlyByteBuf(Unpooled.buffer()).m_130130_(1).m_130072_("tabiWalkSpeed", 128).writeByte(7);
        assertThrows(IllegalArgumentException.class, () -> ConfigSyncS2C.decode(badType));
        // The same entry written twice under a count of 2 is refused.
        FriendlyByteBuf twice = new FriendlyByteBuf(Unpooled.buffer()).m_130130_(2).m_130072_("tabiEnabled", 128).writeByte(2).writeBoolean(true)
                .m_130072_("tabiEnabled", 128).writeByte(2).writeBoolean(true);
        assertThrows(IllegalArgumentException.class, () -> ConfigSyncS2C.decode(twice));
    }
}
