/*
 * Handles a Master Ninja Tabi dash on the server. It follows the same path as the Tabi dash, with
 * its own config values, an optional in-air dash, a higher vertical floor and stronger effects.
 * Cooldown ticks are kept under a separate persistent-data key, so the two dashes never share a
 * cooldown.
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

public class MasterNinjaDashC2S {

    public enum Dir { FORWARD, LEFT, BACK, RIGHT }
    private final Dir dir;

    // NBT key for last dash timestamp for master ninja tabi
    private static final String TAG_LAST_DASH_TICK = "ua_mn_tabi_last_dash";

    public MasterNinjaDashC2S(Dir d) { this.dir = d; }

    /* ----------------- Codec ----------------- */

    public static void encode(MasterNinjaDashC2S m, FriendlyByteBuf buf) {
        buf.m_130068_(m.dir);
    }

    public static MasterNinjaDashC2S decode(FriendlyByteBuf buf) {
        return new MasterNinjaDashC2S(buf.m_130066_(Dir.class));
    }

    public static void handle(MasterNinjaDashC2S m, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            Player p = ctx.getSender();
            if (p == null || !p.m_6084_()) return;

            // Food gate
            if (p.m_36324_().m_38702_() < UAConfig.COMMON.masterNinjaDashFoodMinimum.get()) return;

            // Master Ninja Tabi required
            boolean has = UAEquipment.isEquipped(p, UAItems.MASTER_NINJA_TABI.get());
            if (!has) return;

            // Allow dash even while airborne if configured
            // Skip while spectating, riding, gliding, or in water or lava
            if (!UAConfig.COMMON.masterNinjaDashInAir.get() && !p.m_20096_()) return;
            if (p.m_5833_() || p.m_20159_() || p.m_21255_()) return;
            if (p.m_20072_() || p.m_20077_()) return;

            ServerLevel sl = (ServerLevel) p.m_9236_();
            long now = sl.m_46467_();
            long last = p.getPersistentData().m_128454_(TAG_LAST_DASH_TICK);
            // Example: with a cooldown of 10 and the last dash at tick 500, a request at 509 is
            // dropped and one at 510 proceeds.
            if (p.getPersistentData().m_128441_(TAG_LAST_DASH_TICK) && (now - last) < UAConfig.COMMON.masterNinjaDashCooldown.get()) {
                return; // still cooling down
            }

            // Dash vector (horizontal)
            Vec3 look = p.m_20252_(1.0f);
            Vec3 fwd  = new Vec3(look.f_82479_, 0.0, look.f_82481_);
            // As in DashC2S, a horizontal look too small to use falls back to +z, and left is fwd
            // turned a quarter: (0,0,1) gives (1,0,0).
            if (fwd.m_82556_() < 1e-4) fwd = new Vec3(0, 0, 1);
            fwd = fwd.m_82541_();
            Vec3 left = new Vec3(fwd.f_82481_, 0.0, -fwd.f_82479_);
            Vec3 dv = switch (m.dir) {
                case FORWARD -> fwd;
                case BACK -> fwd.m_82490_(-1);
                case LEFT -> left;
                case RIGHT -> left.m_82490_(-1);
            };

            Vec3 cur = p.m_20184_();
            Vec3 add = dv.m_82490_(UAConfig.COMMON.masterNinjaDashStrength.get());
            // Maintain some upward velocity for aerial dashes to feel responsive
            double yBoost = Math.max(0.12, cur.f_82480_);
            p.m_20334_(cur.f_82479_ + add.f_82479_, yBoost, cur.f_82481_ + add.f_82481_);
            p.f_19812_ = true;
            p.f_19864_ = true;
            p.f_19789_ = 0f;

            sl.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                    SoundEvents.f_12334_, SoundSource.PLAYERS, 1.7f, 1.0f);
            // 16 particles with a wider spread than the Tabi dash's 12.
            sl.m_8767_(ParticleTypes.f_123796_,
                    p.m_20185_(), p.m_20186_() + 0.1, p.m_20189_(),
                    16, 0.4, 0.08, 0.4, 0.03);

            if (!p.m_7500_()) {
                p.m_36399_(UAConfig.COMMON.masterNinjaDashExhaustion.get().floatValue());
            }

            // The tick is written only after a successful dash, so rejected requests leave the
            // cooldown as it was.
            p.getPersistentData().m_128356_(TAG_LAST_DASH_TICK, now);
        });
        ctx.setPacketHandled(true);
    }
}
