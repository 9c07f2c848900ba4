// Stand-in for Minecraft's Projectile: an entity with an owner that flies and hits things (ProjectileImpactEvent first).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    @Nullable private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) { this.owner = owner; } // setOwner

    @Nullable
    public Entity m_19749_() { return owner; } // getOwner

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        // The inaccuracy argument is ignored, so the direction has no random spread, whereas
        // Minecraft adds spread scaled by it and turns the projectile to face its flight.
        Vec3 direction = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
        m_20256_(direction);
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) { // shootFromRotation
        float f = -net.minecraft.util.Mth.m_14031_(yRot * ((float) Math.PI / 180F)) * net.minecraft.util.Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        float g = -net.minecraft.util.Mth.m_14031_((xRot + zRot) * ((float) Math.PI / 180F));
        float h = net.minecraft.util.Mth.m_14089_(yRot * ((float) Math.PI / 180F)) * net.minecraft.util.Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        m_6686_(f, g, h, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0 : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected double gravity() { return 0.03; }

    /** Flies one step along its motion: the first living thing (not its owner) or block on the way is hit. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(m_20184_()).m_82400_(1.0),
                entity -> entity instanceof LivingEntity && entity.m_6084_() && entity != owner);
        HitResult blockHit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (entityHit != null) hit(entityHit);
        else if (blockHit.m_6662_() != HitResult.Type.MISS) hit(blockHit);
        if (m_213877_()) return;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        Vec3 motion = m_20184_().m_82490_(0.99);
        m_20334_(motion.f_82479_, motion.f_82480_ - gravity(), motion.f_82481_);
    }

    /** A hit: Forge's ProjectileImpactEvent may cancel it, else the projectile's own onHit. */
    public void hit(HitResult result) {
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result))) return;
        m_6532_(result);
    }

    protected void m_6532_(HitResult result) { // onHit
        // A block result reaches no onHitBlock here, whereas Minecraft's onHit also passes block
        // hits on.
        if (result instanceof EntityHitResult entityHit) m_5790_(entityHit);
    }

    protected void m_5790_(EntityHitResult result) {} // onHitEntity
}
