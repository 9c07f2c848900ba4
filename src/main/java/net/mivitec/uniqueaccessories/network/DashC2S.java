/*
 * Handles a Tabi ground dash requested by a client on the server. The packet carries only a
 * direction. The server checks equipment, food, movement state and a per-player cooldown kept in
 * persistent data, then builds the velocity from the player's own facing. It then plays effects,
 * charges exhaustion and records the dash tick.
 */
package net.mivitec.uniqueaccessories.network;

import java.util.function.Supplier;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class DashC2S {

    public enum Dir { FORWARD, LEFT, BACK, RIGHT }
    private final Dir dir;

    // NBT key for last dash timestamp
    private static final String TAG_LAST_DASH_TICK = "ua_tabi_last_dash";

    public DashC2S(Dir d) { this.dir = d; }

    /* ----------------- Codec ----------------- */

    public static void encode(DashC2S m, FriendlyByteBuf buf) {
        buf.m_130068_(m.dir);
    }

    public static DashC2S decode(FriendlyByteBuf buf) {
        return new DashC2S(buf.m_130066_(Dir.class));
    }

    public static void handle(DashC2S m, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            Player p = ctx.getSender();
            if (p == null || !p.m_6084_()) return;

            // Players with Master Ninja Tabi use their own dash packet instead.
            boolean hasMaster = UAEquipment.isEquipped(p, UAItems.MASTER_NINJA_TABI.get());
            // Returning here leaves Master Ninja Tabi wearers to MasterNinjaDashC2S, so wearing
            // both items never triggers this dash.
            if (hasMaster) return;

            boolean hasTabi = UAEquipment.isEquipped(p, UAItems.TABI.get());
            if (!hasTabi) return;

            // Food gate
            if (p.m_36324_().m_38702_() < UAConfig.COMMON.tabiDashFoodMinimum.get()) return;

            // On ground; not spectating, gliding or riding; not in water or lava
            if (!p.m_20096_() || p.m_5833_() || p.m_21255_() || p.m_20159_()) return;
            if (p.m_20072_() || p.m_20077_()) return;

            // Server-side cooldown
            ServerLevel sl = (ServerLevel) p.m_9236_();
            long now = sl.m_46467_();
            long last = p.getPersistentData().m_128454_(TAG_LAST_DASH_TICK);
            // Example: with a cooldown of 20 and the last dash at tick 100, a request at 115 has a
            // gap of 15 and is dropped, while one at 120 has a gap of 20 and proceeds.
            if (p.getPersistentData().m_128441_(TAG_LAST_DASH_TICK) && (now - last) < UAConfig.COMMON.tabiDashCooldown.get()) {
                return; // still cooling down
            }

            // Dash vector (horizontal, on ground)
            Vec3 look = p.m_20252_(1.0f);
            Vec3 fwd  = new Vec3(look.f_82479_, 0.0, look.f_82481_);
            // The fallback supplies a +z forward direction when the horizontal part of the look
            // vector fails the 1.0E-4 check, for example when looking straight up or down.
            if (fwd.m_82556_() < 1.0E-4) fwd = new Vec3(0, 0, 1);
            fwd = fwd.m_82541_();

            // left is fwd rotated a quarter turn in the horizontal plane: fwd (0,0,1) gives left
            // (1,0,0). BACK and RIGHT reuse these vectors with the factor -1.
            Vec3 left = new Vec3(fwd.f_82481_, 0.0, -fwd.f_82479_);
            Vec3 dir  = switch (m.dir) {
                case FORWARD -> fwd;
                case BACK -> fwd.m_82490_(-1);
                case LEFT -> left;
                case RIGHT -> left.m_82490_(-1);
            };

            // Server-side velocity authority with tiny vertical keepalive
            Vec3 cur = p.m_20184_();
            Vec3 add = dir.m_82490_(UAConfig.COMMON.tabiDashStrength.get());
            // Vertical velocity is at least 0.1. Example: strength 1.0, facing (0,0,1), current
            // velocity (0, -0.08, 0) gives (0, 0.1, 1.0). A larger upward y is kept unchanged.
            double yBoost = Math.max(0.1, cur.f_82480_);
            p.m_20334_(cur.f_82479_ + add.f_82479_, yBoost, cur.f_82481_ + add.f_82481_);

            p.f_19812_ = true;
            p.f_19864_ = true;
            p.f_19789_ = 0f;

            // SFX & particles
            sl.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                    SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8f, 1.3f);
            sl.m_8767_(ParticleTypes.f_123796_,
                    p.m_20185_(), p.m_20186_() + 0.1, p.m_20189_(),
                    12, 0.35, 0.05, 0.35, 0.02);

            // Exhaustion is charged only when this check fails. The configured value is narrowed
            // to float first.
            if (!p.m_7500_()) {
                p.m_36399_(UAConfig.COMMON.tabiDashExhaustion.get().floatValue());
            }

            // Start cooldown after successful dash
            p.getPersistentData().m_128356_(TAG_LAST_DASH_TICK, now);
        });
        ctx.setPacketHandled(true);
    }
}
