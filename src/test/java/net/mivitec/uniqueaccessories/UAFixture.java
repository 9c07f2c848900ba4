package net.mivitec.uniqueaccessories;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.config.UAConfigReloadEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.api.distmarker.Dist;
import standin.Host;

/** The shared fixture: the mod booted once per test JVM by the stand-in host, as the launcher boots it. */
public final class UAFixture {
    private UAFixture() {
    }

    public static Host client() {
        return boot(Dist.CLIENT);
    }

    public static Host server() {
        return boot(Dist.DEDICATED_SERVER);
    }

    /**
     * Each call gives Host.boot a new temporary game directory. The checked IOException is
     * rethrown unchecked so tests need no throws clause.
     */
    private static Host boot(Dist dist) {
        try {
            return Host.boot(dist, Files.createTempDirectory("ua-game"));
        } catch (IOException error) {
            throw new IllegalStateException(error);
        }
    }

    /** Boots a client on a game directory the test prepared (for example with an old config file). */
    public static Host client(Path gameDir) {
        return Host.boot(Dist.CLIENT, gameDir);
    }

    public static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Collects the tooltip with no level and TooltipFlag.NORMAL, returning each line as a
        // plain string.
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    public static Path configFile() {
        return net.minecraftforge.fml.loading.FMLPaths.CONFIGDIR.get().resolve("uniqueaccessories-common.toml");
    }

    /** The client's own player on a client (the first one added), or a new player. */
    public static ServerPlayer player(Host host) {
        // A client host already has its own player, so the first one listed is reused. Otherwise a
        // player named "Player" is added.
        return host.server.m_6846_().m_11314_().isEmpty() ? host.addPlayer("Player") : host.server.m_6846_().m_11314_().get(0);
    }

    /** The server owner changes config values: applied, effects refreshed, and synced to the client as after a save. */
    public static void set(Object... keyValues) {
        Map<String, Object> changes = new LinkedHashMap<>();
        // keyValues alternates key and value. An odd count throws on the last key. A repeated key
        // keeps its first position but its last value.
        for (int i = 0; i < keyValues.length; i += 2) changes.put((String) keyValues[i], keyValues[i + 1]);
        UAConfig.applyChanges(changes);
        Host host = Host.get();
        // Mirrors the reload path: the new values are sent to players, and runTasks lets the
        // client handle them before the test reads anything.
        UAConfigReloadEvents.synchronize(host.server);
        if (host.minecraft != null) host.minecraft.runTasks();
    }

    public static ItemStack stack(RegistryObject<Item> item) {
        return new ItemStack(item.get());
    }

    /**
     * Static, so it counts across every test in the JVM and keeps names and spots unique.
     */
    private static int players;

    /** A new player on its own spot of the floor, wearing the accessory in its Curios slot. */
    public static ServerPlayer wearing(Host host, RegistryObject<Item> item) {
        ServerPlayer player = host.addPlayer("P" + ++players);
        // A grid of 15 columns, 4 blocks apart, starting at -28. Player 1 stands at x -24, z -28,
        // and player 15 at x -28, z -24.
        player.m_6034_(-28 + 4 * (players % 15), 64, -28 + 4 * (players / 15));
        if (item != null) {
            // The slot is the first of charm, belt and feet whose curios tag holds the item. An
            // item in none of them throws.
            String slot = Stream.of("charm", "belt", "feet")
                    .filter(id -> stack(item).m_204117_(ItemTags.create(new ResourceLocation("curios", id)))).findFirst().orElseThrow();
            if (!host.equip(player, slot, stack(item))) throw new IllegalStateException("Cannot equip " + item.getId());
        }
        return player;
    }
}
