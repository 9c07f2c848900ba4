/*
 * Teleports a player wearing the ender lens next to a living entity after the player keeps looking
 * at that same entity for a configured number of ticks. Each END-phase tick on a ServerLevel, the
 * handler checks that the player is alive, not a spectator, equipped, off cooldown and has
 * p.m_150108_() true. Then pickLivingEntity ray-casts for the first living entity not hidden
 * behind blocks. The focused target's UUID, its start tick and the cooldown end tick live in the
 * player's persistent data, so they carry from tick to tick. Any failed check calls resetFocus.
 * teleportToEntitySafe searches the target's column and then its eight neighbours for a spot
 * isSafeStandPos accepts, and plays effects at both ends.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnderLensEvents {

    /**
     * These keys index the player's persistent data; renaming them leaves values already stored
     * under the old keys unread.
     */
    private static final String TAG_FOCUS_START = "ua_enderlens_focus_start";
    private static final String TAG_FOCUS_UUID  = "ua_enderlens_focus_uuid";
    private static final String TAG_COOLDOWN_UNTIL = "ua_enderlens_cd_until";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Handling only the END phase runs the logic once per tick rather than twice.
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        Level lvl = p.m_9236_();
        if (lvl.f_46443_) return;
        if (!(lvl instanceof ServerLevel sl)) return;

        if (!p.m_6084_() || p.m_5833_()) return; // 死亡/旁观不处理
        boolean equipped = UAEquipment.isEquipped(p, UAItems.ENDER_LENS.get());
        if (!equipped) { resetFocus(p); return; }

        long now = sl.m_46467_();
        // A missing key reads as 0, so a player who has never teleported is never on cooldown.
        long cdUntil = p.getPersistentData().m_128454_(TAG_COOLDOWN_UNTIL);
        if (now < cdUntil) { resetFocus(p); return; }else

        {
            // The stare only counts while p.m_150108_() holds; as soon as it is false the timer
            // restarts.
            if (!p.m_150108_()) {
                resetFocus(p);
                return;
            }
        }

        // 与视线方向的第一个实体（排除非存活/观察者/工具架装饰等）
        LivingEntity looking = pickLivingEntity(p, UAConfig.COMMON.enderLensMaxDistance.get());
        if (looking == null) { resetFocus(p); return; }

        CompoundTag pd = p.getPersistentData();
        UUID prev = pd.m_128403_(TAG_FOCUS_UUID) ? pd.m_128342_(TAG_FOCUS_UUID) : null;
        // A first sighting or a new target stores the UUID and start tick and returns, so a
        // teleport never fires on the tick a stare begins.
        if (prev == null || !prev.equals(looking.m_20148_())) {
            // 切换目标，重新计时
            pd.m_128362_(TAG_FOCUS_UUID, looking.m_20148_());
            pd.m_128356_(TAG_FOCUS_START, now);
            return;
        }

        long started = pd.m_128454_(TAG_FOCUS_START);
        long ticks = UAConfig.COMMON.enderLensFocusTicks.get();
        // Example: with 40 focus ticks and a start at tick 1000, the teleport fires at tick 1040
        // or later. The cooldown is set only on success, but focus resets either way, so a failed
        // attempt needs a full new stare.
        if (now - started >= ticks) {
            boolean ok = teleportToEntitySafe(sl, p, looking);
            if (ok) {
                pd.m_128356_(TAG_COOLDOWN_UNTIL, now + UAConfig.COMMON.enderLensCooldownTicks.get());
            }
            resetFocus(p);
        }
    }

    private static void resetFocus(Player p) {
        CompoundTag pd = p.getPersistentData();
        pd.m_128473_(TAG_FOCUS_START);
        if (pd.m_128441_(TAG_FOCUS_UUID)) pd.m_128473_(TAG_FOCUS_UUID);
    }

    private static LivingEntity pickLivingEntity(Player p, double maxDist) {
        Vec3 eyePos = p.m_20299_(1.0f);
        Vec3 look = p.m_20154_();
        Vec3 end = eyePos.m_82549_(look.m_82490_(maxDist));

        // 先找方块供距离裁剪（不穿墙吸取实体）
        HitResult blockHit = p.m_9236_().m_45547_(new ClipContext(eyePos, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        // The distance to the first collidable block caps the entity search, so entities behind
        // walls are not picked.
        double limit = maxDist;
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            limit = eyePos.m_82554_(blockHit.m_82450_());
        }

        // The candidate box is the player's bounding box swept along the look vector up to the
        // limit, then grown by one block on every side.
        AABB box = p.m_20191_().m_82369_(look.m_82490_(limit)).m_82400_(1.0);
        EntityHitResult ehr = ProjectileUtil.m_37304_(
                p.m_9236_(), p, eyePos, eyePos.m_82549_(look.m_82490_(limit)), box,
                e -> e instanceof LivingEntity && e.m_6087_() && e.m_6084_() && e != p
        );
        if (ehr == null) return null;
        double entDist = eyePos.m_82554_(ehr.m_82450_());
        // Rejects entity hits that lie beyond the block limit along the ray.
        if (entDist > limit) return null;
        return (LivingEntity) ehr.m_82443_();
    }

    /** 在目标脚下及周围一格内上下搜索安全站位；找不到则返回 false */
    private static boolean teleportToEntitySafe(ServerLevel sl, Player p, LivingEntity target) {
        Vec3 from = p.m_20182_();
        BlockPos base = target.m_20183_();

        BlockPos best = null;
        int range = UAConfig.COMMON.enderLensSafeSearchRange.get();
        // 从中心开始放射式：0,1,-1,2,-2...
        outer:
        for (int dy = 0; dy <= range; dy++) {
            for (int sign = 0; sign <= 1; sign++) {
                int yOff = (sign == 0 ? dy : -dy);
                BlockPos pos = new BlockPos(base.m_123341_(), base.m_123342_() + yOff, base.m_123343_());
                if (isSafeStandPos(sl, pos, p)) { best = pos; break outer; }
            }
        }

        if (best == null) {
            // The neighbours are tried only when the column itself has no safe spot: first the
            // four orthogonal ones, then the four diagonal ones, each with the same vertical
            // order.
            int[][] offsets = {
                    {1,0},{-1,0},{0,1},{0,-1},
                    {1,1},{-1,1},{1,-1},{-1,-1}
            };
            outer2:
            for (int[] off : offsets) {
                BlockPos side = base.m_7918_(off[0], 0, off[1]);
                for (int dy2 = 0; dy2 <= range; dy2++) {
                    for (int sign2 = 0; sign2 <= 1; sign2++) {
                        int yOff2 = (sign2 == 0 ? dy2 : -dy2);
                        BlockPos pos2 = new BlockPos(side.m_123341_(), side.m_123342_() + yOff2, side.m_123343_());
                        if (isSafeStandPos(sl, pos2, p)) { best = pos2; break outer2; } } }
            }
        }

        if (best == null) return false;

        // 执行传送（居中）
        double px = best.m_123341_() + 0.5;
        double py = best.m_123342_();
        double pz = best.m_123343_() + 0.5;
        Vec3 to = new Vec3(best.m_123341_() + 0.5, best.m_123342_(), best.m_123343_() + 0.5);
        // A player that is not a ServerPlayer is not moved and gets false, so no cooldown starts.
        if (p instanceof ServerPlayer sp) {
            playEndermanFX(sl, from);
            sp.m_8999_(sl, px, py, pz, sp.m_146908_(), sp.m_146909_());
            playEndermanFX(sl, to);
            sp.f_19789_ = 0f;
            return true;
        }
        return false;
    }

    private static boolean isSafeStandPos(ServerLevel sl, BlockPos feet, Entity ref) {
        Vec3 destination = Vec3.m_82539_(feet);
        // The reference entity's bounding box is shifted so that it sits at the candidate
        // position; every later check tests that shifted box.
        AABB bounds = ref.m_20191_().m_82383_(destination.m_82546_(ref.m_20182_()));
        // The first three checks reject boxes beyond the level's height limits, boxes failing the
        // m_6857_() bounds test, and areas where m_46832_ fails for the box plus one block below.
        if (bounds.f_82289_ < sl.m_141937_() || bounds.f_82292_ > sl.m_151558_()) {
            return false;
        }
        if (!sl.m_6857_().m_61935_(bounds)) return false;
        if (!sl.m_46832_(BlockPos.m_274561_(bounds.f_82288_, bounds.f_82289_ - 1, bounds.f_82290_),
                BlockPos.m_274561_(bounds.f_82291_, bounds.f_82292_, bounds.f_82293_))) {
            return false;
        }

        BlockPos floor = feet.m_7495_();
        BlockState state = sl.m_8055_(floor);
        // support is a one-block-thick slab directly under the box. The floor's collision shape,
        // moved to world coordinates, must overlap it, so an empty or non-touching floor shape
        // fails.
        AABB support = new AABB(bounds.f_82288_, bounds.f_82289_ - 1, bounds.f_82290_,
                bounds.f_82291_, bounds.f_82289_, bounds.f_82293_);
        VoxelShape collision = state.m_60812_(sl, floor);
        if (collision.m_83281_()
                || collision.m_83216_(floor.m_123341_(), floor.m_123342_(), floor.m_123343_()).m_83299_().stream()
                .noneMatch(shape -> shape.m_82381_(support))) {
            return false;
        }
        // These three floor blocks are rejected even when they give solid support.
        if (state.m_60713_(Blocks.f_50450_) || state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_)) {
            return false;
        }

        // The box must pass the m_45756_ check and fail the m_46855_ check.
        return sl.m_45756_(ref, bounds) && !sl.m_46855_(bounds);
    }

    private static void playEndermanFX(ServerLevel level, Vec3 pos) {
        // Plays the sound at the position and spawns both particle bursts one block higher, 64 and
        // 16 particles.
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1f, 1f);
        level.m_8767_(ParticleTypes.f_123760_, pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 64, 0.5, 0.5, 0.5, 0.0);
        level.m_8767_(ParticleTypes.f_123789_, pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 16, 0.4, 0.3, 0.4, 0.0);
    }
}
