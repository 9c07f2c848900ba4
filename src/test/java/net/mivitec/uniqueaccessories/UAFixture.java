package net.mivitec.uniqueaccessories;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.resources.ResourceLocation;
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

    private static Host boot(Dist dist) {
        try {
            return Host.boot(dist, Files.createTempDirectory("ua-game"));
        } catch (IOException error) {
            throw new IllegalStateException(error);
        }
    }

    public static Path configFile() {
        return net.minecraftforge.fml.loading.FMLPaths.CONFIGDIR.get().resolve("uniqueaccessories-common.toml");
    }

    /** The client's own player on a client (the first one added), or a new player. */
    public static ServerPlayer player(Host host) {
        return host.server.m_6846_().m_11314_().isEmpty() ? host.addPlayer("Player") : host.server.m_6846_().m_11314_().get(0);
    }

    /** Changes config values as the game does (the values are applied and effects refreshed). */
    public static void set(Object... keyValues) {
        Map<String, Object> changes = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) changes.put((String) keyValues[i], keyValues[i + 1]);
        UAConfig.applyChanges(changes);
    }

    public static ItemStack stack(RegistryObject<Item> item) {
        return new ItemStack(item.get());
    }

    private static int players;

    /** A new player on its own spot of the floor, wearing the accessory in its Curios slot. */
    public static ServerPlayer wearing(Host host, RegistryObject<Item> item) {
        ServerPlayer player = host.addPlayer("P" + ++players);
        player.m_6034_(-28 + 4 * (players % 15), 64, -28 + 4 * (players / 15));
        if (item != null) {
            String slot = Stream.of("charm", "belt", "feet")
                    .filter(id -> stack(item).m_204117_(ItemTags.create(new ResourceLocation("curios", id)))).findFirst().orElseThrow();
            if (!host.equip(player, slot, stack(item))) throw new IllegalStateException("Cannot equip " + item.getId());
        }
        return player;
    }
}
