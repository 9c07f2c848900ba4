// Stand-in for Forge's NetworkRegistry: makes the channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {}

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        // Repeated channel names are not rejected here, unlike Forge, which throws.
        return new SimpleChannel(name, version.get(), clientAccepts, serverAccepts);
    }
}
