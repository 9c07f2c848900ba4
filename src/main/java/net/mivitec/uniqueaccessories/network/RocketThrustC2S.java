/*
 * Lets a client tell the server whether rocket thrust is held, stored as a per-player tick
 * deadline in persistent data. A start message is honoured only when the player passes the state
 * checks and wears Rocket Shoes. A stop message always overwrites the deadline.
 */
package net.mivitec.uniqueaccessories.network;

import java.util.function.Supplier;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class RocketThrustC2S {

    private final boolean active;

    public RocketThrustC2S(boolean active) {
        this.active = active;
    }

    public static void encode(RocketThrustC2S m, FriendlyByteBuf buf) {
        buf.writeBoolean(m.active);
    }

    public static RocketThrustC2S decode(FriendlyByteBuf buf) {
        return new RocketThrustC2S(buf.readBoolean());
    }

    public static void handle(RocketThrustC2S m, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            Player p = ctx.getSender();
            if (p == null) return;
            // Accept only when player is alive and equipped; allow stop messages to clear state
            if (m.active && (!p.m_6084_() || p.m_5833_() || !UAEquipment.isEquipped(p, UAItems.ROCKET_SHOES.get()))) return;
            long now = p.m_9236_().m_46467_();
            // Example: a start message at tick 1000 stores 1004, a deadline four ticks ahead,
            // while a stop message at the same tick stores 1000.
            long until = m.active ? (now + 4) : now; // hold for 4 ticks
            p.getPersistentData().m_128356_(TAG_ACTIVE_UNTIL, until);
        });
        ctx.setPacketHandled(true);
    }

    private static final String TAG_ACTIVE_UNTIL = "ua_rs_active_until";
}
