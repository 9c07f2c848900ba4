/*
 * Boots the mod in a temporary game directory on an old config file plus a customised-keys file,
 * then checks that listed keys keep their values while unlisted ones take the current defaults.
 */
package net.mivitec.uniqueaccessories.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.mivitec.uniqueaccessories.UAFixture;
import org.junit.jupiter.api.Test;

/** C2 (its own JVM: the mod boots on an old config file): customised values stay, the rest follow the new defaults. */
class ConfigMigrationTest {
    @Test
    void oldConfigFollowsNewDefaultsButKeepsCustomisedValues() throws Exception {
        Path game = Files.createTempDirectory("ua-old-game");
        Path config = Files.createDirectories(game.resolve("config"));
        Files.writeString(config.resolve("uniqueaccessories-common.toml"),
                "[sun_stone]\nsunStoneHealSec = 99\n[moon_stone]\nmoonStoneHealSec = 77\n");
        Files.writeString(config.resolve(UAConfigMigrations.CUSTOMIZED_FILE), "sunStoneHealSec\n");
        UAFixture.client(game);
        assertEquals(99, UAConfig.COMMON.sunStoneHealSec.get());
        assertEquals(5, UAConfig.COMMON.moonStoneHealSec.get());
        assertTrue(Files.readString(UAFixture.configFile()).contains("version = 1"));
        // A user change through applyUserChanges must add moonStoneHealSec to the customised list.
        UAConfig.applyUserChanges(java.util.Map.of("moonStoneHealSec", 30));
        assertTrue(Files.readString(config.resolve(UAConfigMigrations.CUSTOMIZED_FILE)).contains("moonStoneHealSec"));
    }
}
