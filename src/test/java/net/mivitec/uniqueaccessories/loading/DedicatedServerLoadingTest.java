/*
 * Starts a dedicated server host in its own JVM, adds one player and runs 20 ticks, then checks
 * that the server side loaded without client code. The config file must exist, and the mod's
 * namespace must hold 47 items, the same count the client test expects. No subscriber class may
 * have .client. or ClientEvents in its name, no config screen factory may be registered, and
 * Minecraft.m_91087_() must return null.
 */
package net.mivitec.uniqueaccessories.loading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.mivitec.uniqueaccessories.UAFixture;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

/** H1 on a dedicated server (its own JVM): the mod loads without any client-only class. */
class DedicatedServerLoadingTest {
    @Test
    void modLoadsOnDedicatedServerWithoutClientClasses() throws Exception {
        Host host = UAFixture.server();
        host.addPlayer("Player");
        host.tick(20);
        assertTrue(Files.exists(UAFixture.configFile()));
        assertEquals(47, ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals("uniqueaccessories")).count());
        assertTrue(host.loader.getSubscriberClassNames().stream().noneMatch(name -> name.contains(".client.") || name.contains("ClientEvents")));
        assertFalse(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());
        assertNull(Minecraft.m_91087_());
    }
}
