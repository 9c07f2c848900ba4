// Stand-in for Forge's NetworkEvent: the context a message handler runs in.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        @Nullable private final ServerPlayer sender;
        private final Executor receiver;

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender, Executor receiver) {
            this.direction = direction;
            this.sender = sender;
            this.receiver = receiver;
        }

        @Nullable
        public ServerPlayer getSender() { return sender; }

        /** Queues the work onto the receiving side's thread. */
        public void enqueueWork(Runnable work) { receiver.execute(work); }

        /**
         * Does nothing here; Forge stores the flag.
         */
        public void setPacketHandled(boolean handled) {}
    }
}
