// Stand-in for Minecraft's Entity: position, rotation, motion, bounding box, persistent data and plain movement.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private boolean removed;
    private boolean sprinting, shiftKeyDown, invulnerable;
    private int ticksFrozen;
    private boolean noGravity;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    private final CompoundTag persistentData = new CompoundTag();
    private final Set<String> tags = new HashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    public final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public int f_19797_; // tickCount
    public float f_19789_; // fallDistance
    public boolean f_19812_; // hasImpulse
    public boolean f_19862_; // horizontalCollision
    public boolean f_19864_; // hurtMarked

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = Mth.m_216261_(f_19796_);
    }

    public EntityType<?> m_6095_() { return type; } // getType
    public Level m_9236_() { return level; } // level
    public void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; } // getUUID
    public void m_20084_(UUID uuid) { this.uuid = uuid; } // setUUID
    public CompoundTag getPersistentData() { return persistentData; }
    public Set<String> m_19880_() { return tags; } // getTags

    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public Vec3 m_20182_() { return new Vec3(x, y, z); } // position
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); } // blockPosition
    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); } // setDeltaMovement

    public float m_20205_() { return type.width(); } // getBbWidth
    public float m_20206_() { return type.height(); } // getBbHeight
    public float m_20192_() { return m_20206_() * 0.85F; } // getEyeHeight

    public AABB m_20191_() { // getBoundingBox
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public double m_20188_() { return y + m_20192_(); } // getEyeY

    /**
     * partialTicks is ignored; Minecraft interpolates the eye position between the previous and
     * the current tick.
     */
    public Vec3 m_20299_(float partialTicks) { return new Vec3(x, y + m_20192_(), z); } // getEyePosition

    public Vec3 m_20154_() { return m_20252_(1.0F); } // getLookAngle

    public Vec3 m_20252_(float partialTicks) { // getViewVector
        float pitch = xRot * Mth.f_144830_;
        float yaw = -yRot * Mth.f_144830_;
        float cosYaw = Mth.m_14089_(yaw);
        float sinYaw = Mth.m_14031_(yaw);
        float cosPitch = Mth.m_14089_(pitch);
        float sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public double m_20280_(Entity other) { // distanceToSqr
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); } // distanceTo

    public boolean m_20096_() { return onGround; } // onGround
    public void m_6853_(boolean onGround) { this.onGround = onGround; } // setOnGround
    public boolean m_20142_() { return sprinting; } // isSprinting
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; } // setSprinting
    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown
    public void m_20260_(boolean down) { this.shiftKeyDown = down; } // setShiftKeyDown
    /**
     * Reads the shift key; Minecraft's isCrouching checks the crouching pose instead.
     */
    public boolean m_6047_() { return shiftKeyDown; } // isCrouching
    public boolean m_5833_() { return false; } // isSpectator
    public boolean m_6084_() { return !removed; } // isAlive
    /**
     * Every live entity is pickable here, while Minecraft's base Entity returns false and
     * subclasses opt in.
     */
    public boolean m_6087_() { return !removed; } // isPickable
    public boolean m_20147_() { return invulnerable; } // isInvulnerable
    public boolean m_7307_(Entity other) { return false; } // isAlliedTo

    /**
     * No damage type gets past invulnerability in this stub; Minecraft also lets sources in the
     * bypasses_invulnerability tag through.
     */
    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        return removed || invulnerable && !source.isCreativePlayerOrBypass();
    }

    /**
     * Checks only the feet block's fluid; Minecraft tracks fluid contact across the bounding box
     * each tick.
     */
    public boolean m_20072_() { return !level.m_6425_(BlockPos.m_274561_(x, y, z)).m_76178_() && level.m_6425_(BlockPos.m_274561_(x, y, z)).m_76152_().name().equals("water"); } // isInWater
    public boolean m_20077_() { return !level.m_6425_(BlockPos.m_274561_(x, y, z)).m_76178_() && level.m_6425_(BlockPos.m_274561_(x, y, z)).m_76152_().name().equals("lava"); } // isInLava

    public int m_146888_() { return ticksFrozen; } // getTicksFrozen
    public void m_146917_(int ticks) { this.ticksFrozen = ticks; } // setTicksFrozen

    public boolean m_20159_() { return vehicle != null; } // isPassenger
    public boolean m_20160_() { return !passengers.isEmpty(); } // isVehicle
    @Nullable public Entity m_20202_() { return vehicle; } // getVehicle

    /**
     * Already riding gives false here, where Minecraft first dismounts and then mounts the new
     * vehicle.
     */
    public boolean m_20329_(Entity mount) { // startRiding
        if (vehicle != null) return false;
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void m_8127_() { // stopRiding
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    @Nullable
    public LivingEntity m_6688_() { // getControllingPassenger
        // The first living passenger controls here; Minecraft's base Entity returns null and only
        // some mounts name a controller.
        return !passengers.isEmpty() && passengers.get(0) instanceof LivingEntity living ? living : null;
    }

    public DamageSources m_269291_() { return level.m_269111_(); } // damageSources

    /**
     * Returns true for any damage it is not invulnerable to; Minecraft's base Entity hurt marks it
     * hurt and returns false.
     */
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        return !m_6673_(source);
    }

    public void m_7601_(BlockState state, Vec3 multiplier) { // makeStuckInBlock
        this.f_19789_ = 0.0F;
        this.stuckSpeedMultiplier = multiplier;
    }


    public void m_7822_(byte id) {} // handleEntityEvent

    public net.minecraft.world.entity.item.ItemEntity m_19998_(net.minecraft.world.level.ItemLike item) { // spawnAtLocation
        net.minecraft.world.entity.item.ItemEntity drop = new net.minecraft.world.entity.item.ItemEntity(level, x, y, z, new net.minecraft.world.item.ItemStack(item));
        drop.m_32060_();
        level.m_7967_(drop);
        return drop;
    }

    public boolean m_20068_() { return noGravity; } // isNoGravity

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; } // setNoGravity

    /** Moves by the delta, stopped by block collision boxes axis by axis; lands, collides and counts the fall. */
    public void m_6478_(Vec3 delta) { // move
        if (stuckSpeedMultiplier.m_82556_() > 1.0E-7) { // a block it stood in (cobweb, ...) slows this move
            delta = new Vec3(delta.f_82479_ * stuckSpeedMultiplier.f_82479_, delta.f_82480_ * stuckSpeedMultiplier.f_82480_,
                    delta.f_82481_ * stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.f_82478_;
            deltaMovement = Vec3.f_82478_;
        }
        // Always clips Y, then X, then Z, without step-up; Minecraft orders X and Z by size and
        // climbs ledges within step height.
        AABB box = m_20191_();
        List<AABB> obstacles = level.collisionBoxes(box.m_82369_(delta).m_82400_(1.0E-7));
        double dy = clip(obstacles, box, delta.f_82480_, 1);
        box = box.m_82383_(new Vec3(0, dy, 0));
        double dx = clip(obstacles, box, delta.f_82479_, 0);
        box = box.m_82383_(new Vec3(dx, 0, 0));
        double dz = clip(obstacles, box, delta.f_82481_, 2);
        m_6034_(x + dx, y + dy, z + dz);
        f_19862_ = dx != delta.f_82479_ || dz != delta.f_82481_;
        boolean landed = dy != delta.f_82480_ && delta.f_82480_ < 0;
        onGround = landed || (onGround && dy == 0 && delta.f_82480_ == 0);
        deltaMovement = new Vec3(dx != delta.f_82479_ ? 0 : deltaMovement.f_82479_, dy != delta.f_82480_ ? 0 : deltaMovement.f_82480_,
                dz != delta.f_82481_ ? 0 : deltaMovement.f_82481_);
        if (onGround) {
            if (f_19789_ > 0) m_142535_(f_19789_, 1.0F);
            f_19789_ = 0;
        } else if (dy < 0) {
            f_19789_ -= (float) dy;
        }
        checkInsideBlocks();
    }

    private static double clip(List<AABB> obstacles, AABB box, double move, int axis) {
        for (AABB o : obstacles) {
            double[] b = {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
            double[] c = {o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_};
            boolean overlaps = true;
            for (int a = 0; a < 3; a++) {
                if (a != axis && (c[a + 3] <= b[a] + 1.0E-7 || c[a] >= b[a + 3] - 1.0E-7)) overlaps = false;
            }
            if (!overlaps) continue;
            if (move > 0 && c[axis] >= b[axis + 3] - 1.0E-7) move = Math.min(move, c[axis] - b[axis + 3]);
            else if (move < 0 && c[axis + 3] <= b[axis] + 1.0E-7) move = Math.max(move, c[axis + 3] - b[axis]);
        }
        return move;
    }

    /** Landing after a fall (living things take damage). */
    public boolean m_142535_(float distance, float multiplier) { return false; } // causeFallDamage

    public boolean m_213877_() { return removed; } // isRemoved

    /**
     * Passengers keep this entity as their vehicle here; Minecraft makes each passenger stop
     * riding a removed entity.
     */
    public void m_146870_() { // discard
        removed = true;
        m_8127_();
    }

    public void m_8119_() { // tick
        f_19797_++;
    }

    /** Tells each block the entity stands in (entityInside), as the game does after moving. */
    protected void checkInsideBlocks() {
        for (BlockPos pos : Level.blocksIn(m_20191_().m_82406_(1.0E-7))) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_()) state.entityInside(level, pos, this);
        }
    }
}
