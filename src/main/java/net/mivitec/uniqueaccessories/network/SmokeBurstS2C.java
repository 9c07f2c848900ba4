/*
 * Tells clients to start a smoke burst effect at a world position. The three coordinates are
 * written and read in x, y, z order, and the effect runs only on the client side.
 */
package net.mivitec.uniqueaccessories.network;

import java.util.function.Supplier;

import net.mivitec.uniqueaccessories.client.UAAmplifierParticles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SmokeBurstS2C(double x, double y, double z) {
    public static void encode(SmokeBurstS2C message, FriendlyByteBuf buffer) {
        buffer.writeDouble(message.x).writeDouble(message.y).writeDouble(message.z);
    }

    public static SmokeBurstS2C decode(FriendlyByteBuf buffer) {
        return new SmokeBurstS2C(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public static void handle(SmokeBurstS2C message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued onto the main thread. The nested supplier leaves the client particle
        // class untouched unless the code is running on the client dist.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> UAAmplifierParticles.start(message)));
        context.setPacketHandled(true);
    }
}
