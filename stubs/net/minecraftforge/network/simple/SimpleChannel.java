// Stand-in for Forge's SimpleChannel: every message is encoded to bytes and decoded again before its handler runs.
// S2C messages reach the local client when the target is its player (else they are only recorded);
// C2S messages reach the local client's server player.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** The client in this JVM: its server player, and the executors of the client and server threads. */
    public record LocalClient(ServerPlayer serverPlayer, Executor client, Executor server) {}

    public record Sent(NetworkDirection direction, ServerPlayer player, Object message) {}

    public static LocalClient localClient;

    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    public final List<Sent> sent = new ArrayList<>();

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public ResourceLocation name() { return name; }

    /** Whether both sides accept each other's protocol version. */
    public boolean accepts(String remoteVersion) {
        return clientAccepts.test(remoteVersion) && serverAccepts.test(remoteVersion);
    }

    public String version() { return version; }

    public int messageCount() { return messages.size(); }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Duplicate message id " + id);
        Message<M> message = new Message<>(id, type, encoder, decoder, handler, direction);
        messages.put(type, message);
        byId.put(id, message);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        for (ServerPlayer player : target.players().get()) {
            Object received = roundTrip(message, NetworkDirection.PLAY_TO_CLIENT);
            sent.add(new Sent(NetworkDirection.PLAY_TO_CLIENT, player, received));
            if (localClient != null && localClient.serverPlayer() == player) {
                // The handler runs at once on the sending thread, whereas Forge runs it later on
                // the receiving side's network thread.
                handle(received, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null, localClient.client()));
            }
        }
    }

    public void sendToServer(Object message) {
        if (localClient == null) throw new IllegalStateException("No server connection");
        Object received = roundTrip(message, NetworkDirection.PLAY_TO_SERVER);
        sent.add(new Sent(NetworkDirection.PLAY_TO_SERVER, localClient.serverPlayer(), received));
        // As in send, the server handler runs before sendToServer returns, on the caller's thread,
        // not on a network thread as it does in Forge.
        handle(received, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, localClient.serverPlayer(), localClient.server()));
    }

    @SuppressWarnings("unchecked")
    private <M> Object roundTrip(Object message, NetworkDirection direction) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        if (registered.direction().isPresent() && registered.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getSimpleName() + " cannot be sent " + direction);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(registered.id());
        registered.encoder().accept((M) message, buffer);
        Message<M> decodedType = (Message<M>) byId.get((int) buffer.readUnsignedByte());
        M decoded = decodedType.decoder().apply(buffer);
        if (buffer.readableBytes() > 0) throw new IllegalStateException("Message " + decoded.getClass().getSimpleName() + " left bytes unread");
        return decoded;
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(Object message, NetworkEvent.Context context) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        registered.handler().accept((M) message, () -> context);
    }
}
