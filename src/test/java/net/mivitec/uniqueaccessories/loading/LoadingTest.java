/*
 * Starts a client host and checks the registrations the mod leaves behind, each counted or looked
 * up in its own namespace. It also checks the parts only a client has: a config screen factory and
 * the UAClient subscriber. It mirrors the dedicated server test, where the same 47 items are
 * expected but those client parts must be absent.
 */
package net.mivitec.uniqueaccessories.loading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;
import standin.Host;

/** H1 on a client: everything the mod registers is there, with its config file and its client-only parts. */
class LoadingTest {
    private static final String MOD = "uniqueaccessories";

    /**
     * Counts the registry's keys whose namespace is uniqueaccessories; gives 0 when the mod
     * registered nothing there.
     */
    private static long own(ForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(MOD)).count();
    }

    @Test
    void modLoadsOnClientWithEverythingRegistered() throws Exception {
        Host host = UAFixture.client();
        // Reads the config file after the host starts, so the mod must have written it during
        // loading, with the sunStoneHealSec key in it.
        assertTrue(Files.readString(UAFixture.configFile()).contains("sunStoneHealSec"));
        assertEquals(47, ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals(MOD)).count());
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(MOD, "explosive_shoes")));
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(MOD, "golden_egg")));
        // Exactly one of the mod's entries may sit in this registry.
        assertEquals(1, own(ForgeRegistry.of(Registries.f_279569_)));
        // Paths are sorted before the comparison, so registration order does not matter, but a
        // third serializer in the namespace would fail the check.
        assertEquals(List.of("add_item", "replace_item"), ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                .getKeys().stream().filter(id -> id.m_135827_().equals(MOD)).map(ResourceLocation::m_135815_).sorted().toList());
        assertTrue(ForgeRegistry.of(Registries.f_256976_).containsKey(new ResourceLocation(MOD, "config_random_chance")));
        // The channel must hold exactly five registered messages.
        assertEquals(5, UANetwork.CHANNEL.messageCount());
        assertNotNull(CriteriaTriggers.get(new ResourceLocation(MOD, "accessory_types_collected")));
        assertTrue(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());
        assertTrue(host.loader.getSubscriberClassNames().contains("net.mivitec.uniqueaccessories.client.UAClient"));
    }
}
