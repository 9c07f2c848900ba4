// The stand-in launcher (the README's start command): boots the mod on "client" (integrated server with one
// player) or "server" (dedicated), runs a number of ticks and prints what was loaded.
package standin;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        Dist dist = args.length > 0 && args[0].toLowerCase(Locale.ROOT).startsWith("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        Host host = Host.boot(dist, Path.of("run").toAbsolutePath());
        String modId = host.loader.getModId();
        System.out.println("Booted " + modId + " on " + dist);
        System.out.println("config: " + FMLPaths.CONFIGDIR.get().resolve(modId + "-common.toml"));
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            long own = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).count();
            if (own > 0) {
                System.out.println(registry.getRegistryKey().location() + ": " + own + " " + registry.getKeys().stream()
                        .filter(id -> id.m_135827_().equals(modId)).map(ResourceLocation::m_135815_).sorted().toList());
            }
        }
        SimpleChannel channel = net.mivitec.uniqueaccessories.network.UANetwork.CHANNEL;
        System.out.println("network channel " + channel.name() + ": " + channel.messageCount() + " messages, protocol " + channel.version());
        System.out.println("criterion triggers: " + CriteriaTriggers.all().stream().map(trigger -> trigger.m_7295_()).toList());
        System.out.println("subscribers: " + host.loader.getSubscriberClassNames().size() + " " + host.loader.getSubscriberClassNames());
        System.out.println("config screen: " + ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());
        if (dist == Dist.CLIENT) {
            host.addPlayer("Player");
            System.out.println("renderers: " + host.renderers.keySet().stream().map(ForgeRegistries.ENTITY_TYPES::getKey).toList());
        }
        host.tick(ticks);
        System.out.println("ran " + ticks + " ticks; players " + host.server.m_6846_().m_11314_().size()
                + ", game time " + host.level().m_46467_());
    }
}
