// Stand-in for Forge's PacketDistributor: which players a message goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, server) -> List.of(player));
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((point, players) -> players.stream()
            .filter(player -> player.m_9236_().m_46472_().equals(point.dim())
                    && player.m_20275_(point.x(), point.y(), point.z()) < point.r2() * point.r2())
            .toList());
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((ignored, players) -> players);

    /** Everyone on the server; the host sets it when the server starts. */
    public static Supplier<List<ServerPlayer>> onlinePlayers = List::of;

    private final java.util.function.BiFunction<T, List<ServerPlayer>, List<ServerPlayer>> selector;

    private PacketDistributor(java.util.function.BiFunction<T, List<ServerPlayer>, List<ServerPlayer>> selector) {
        this.selector = selector;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> selector.apply(input.get(), onlinePlayers.get()));
    }

    /**
     * Unlike Forge's TargetPoint, this record takes no excluded player, so NEAR cannot leave the
     * sender out.
     */
    public record TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {}

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}

}
