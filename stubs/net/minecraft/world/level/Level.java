// Stand-in for Minecraft's Level: blocks (default air), entities, game and day time, a seeded random,
// and records of the sounds, particles and explosions it was asked for, so a run can read them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld")); // OVERWORLD

    public record Sound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record Particle(ParticleOptions type, double x, double y, double z, int count) {}
    public record Explosion(@Nullable Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {}

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_; // random
    public boolean restoringBlockSnapshots;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    protected long dayTime;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected Level(boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    public boolean m_5776_() { return f_46443_; } // isClientSide

    public long m_46467_() { return gameTime; } // getGameTime

    public long m_46468_() { return dayTime; } // getDayTime

    public void setDayTime(long time) { this.dayTime = time; }

    public boolean m_46461_() { // isDay: the sun is up from 0 to 12999 (of 24000)
        // Decided by day time alone; Minecraft uses sky darkening, so weather and fixed-time
        // dimensions count too.
        return dayTime % 24000L < 13000L;
    }

    public ResourceKey<Level> m_46472_() { return f_46428_; } // dimension

    public WorldBorder m_6857_() { return border; } // getWorldBorder

    public DamageSources m_269111_() { return damageSources; } // damageSources

    public int m_141937_() { return -64; } // getMinBuildHeight

    public int m_151558_() { return 320; } // getMaxBuildHeight

    public boolean m_46832_(BlockPos from, BlockPos to) { // hasChunksAt: every chunk is loaded here
        return from.m_123342_() >= m_141937_() && to.m_123342_() < m_151558_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); } // getFluidState

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        // Ignores the flags, sends no neighbour updates and always reports success, even outside
        // the build height or when nothing changes; Minecraft returns false then.
        BlockPos key = pos.m_7949_();
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Drops the block's own item rather than its loot table drops, and plays no break effect.
        if (drop) {
            Block.m_49840_(this, pos, new ItemStack(state.m_60734_().m_5456_()));
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_7966_(Player player, BlockPos pos) { return true; } // mayInteract

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch));
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound at a block
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        particles.add(new Particle(type, x, y, z, 1));
    }

    public void m_254849_(@Nullable Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { // explode
        // Only records the request; no blocks break and no entities are hurt, unlike Minecraft.
        explosions.add(new Explosion(source, x, y, z, power, interaction));
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void m_7605_(Entity entity, byte id) { // broadcastEntityEvent
        // Runs the entity's handler right here; Minecraft's server sends the event to clients and
        // runs it there.
        entity.m_7822_(id);
    }

    public List<Entity> entities() { return List.copyOf(entities); }

    @Nullable
    public Entity m_8791_(UUID id) { // getEntity
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(id)) return entity;
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public boolean m_45756_(@Nullable Entity entity, AABB box) { // noCollision: no block collision box intersects
        // Minecraft also counts the world border and solid entities such as boats.
        for (BlockPos pos : blocksIn(box)) {
            AABB shape = collisionBox(pos);
            if (shape != null && shape.m_82381_(box)) return false;
        }
        return true;
    }

    public boolean m_46855_(AABB box) { // containsAnyLiquid
        for (BlockPos pos : blocksIn(box)) {
            if (!m_6425_(pos).m_76178_()) return true;
        }
        return false;
    }

    public BlockHitResult m_45547_(ClipContext context) { // clip: the first block collision box along the ray
        Vec3 from = context.from();
        Vec3 to = context.to();
        Vec3 step = to.m_82546_(from);
        double length = step.m_82553_();
        // Samples the ray every 0.05 blocks instead of tracing it exactly, always reports the top
        // face and ignores the context's block and fluid modes; a 1-block ray gives 20 steps and
        // 21 points.
        int steps = (int) Math.ceil(length / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = steps == 0 ? from : from.m_82549_(step.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(point);
            AABB shape = collisionBox(pos);
            if (shape != null && shape.m_82390_(point)) {
                return new BlockHitResult(point, net.minecraft.core.Direction.UP, pos, false);
            }
        }
        return BlockHitResult.m_82426_(to, net.minecraft.core.Direction.UP, BlockPos.m_274446_(to));
    }

    @Nullable
    private AABB collisionBox(BlockPos pos) {
        VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
        return shape.m_83281_() ? null : shape.m_83216_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_83215_();
    }

    /** The block collision boxes that intersect the box. */
    public List<AABB> collisionBoxes(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (BlockPos pos : blocksIn(area)) {
            AABB box = collisionBox(pos);
            if (box != null && box.m_82381_(area)) boxes.add(box);
        }
        return boxes;
    }

    /** Every block position that the box touches. */
    public static List<BlockPos> blocksIn(AABB box) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++)
                    positions.add(new BlockPos(x, y, z));
        return positions;
    }

    /** One tick of this level: time advances, then every entity ticks (the server's or client's loop calls it). */
    public void tickLevel() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
