/*
 * Defines the thrown golden egg projectile, built with the GOLDEN_EGG entity type from a level, a
 * living shooter or explicit coordinates. When it hits an entity, the server-side branch damages
 * that entity by a configured amount, using a damage source built from this projectile and its
 * owner. In the general hit handler the server spawns an item stack sized by goldenEggNuggetCount,
 * broadcasts entity event 3 and removes the projectile. Clients receiving event 3 show eight item
 * particles of the render item, so the visual pop rides on the same impact that produced the drop.
 */
package net.mivitec.uniqueaccessories.entity;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Thrown golden egg; rendered through a dedicated render item.
 */
public class GoldenEggProjectile extends ThrowableItemProjectile {

    public GoldenEggProjectile(EntityType<? extends GoldenEggProjectile> type, Level level) {
        super(type, level);
    }

    public GoldenEggProjectile(Level level, LivingEntity shooter) {
        super(UAEntities.GOLDEN_EGG.get(), shooter, level);
    }

    public GoldenEggProjectile(Level level, double x, double y, double z) {
        super(UAEntities.GOLDEN_EGG.get(), x, y, z, level);
    }

    @Override
    protected Item m_7881_() {
        return UAItems.GOLDEN_EGG_RENDER_ITEM.get();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // The hit is applied only when f_46443_ is false, the same guard the impact handler uses
        // for its server-side drop.
        if (!this.m_9236_().f_46443_) {
            DamageSource src = this.m_9236_().m_269111_().m_269390_(this, this.m_19749_());
            // The config holds a wider numeric type, so it is narrowed to float for the damage
            // call.
            float damage = UAConfig.COMMON.goldenEggDamage.get().floatValue();
            result.m_82443_().m_6469_(src, damage);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            // Spawn the drop on the *server* and send an entity event for the effect.
            // This ensures the item actually exists in-world (client-only spawns do not).
            ItemStack nugget = new ItemStack(Items.f_42587_, UAConfig.COMMON.goldenEggNuggetCount.get());
            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), nugget);
            // A stack that reports m_41619_, for example one built with a configured count of 0,
            // is not added to the world, but the event and removal below still run.
            if (!nugget.m_41619_()) {
                this.m_9236_().m_7967_(itemEntity);
            }

            // Id 3 is the value matched in m_7822_ below to play the particle pop; it is sent
            // before m_146870_ removes the projectile.
            this.m_9236_().m_7605_(this, (byte) 3);
            this.m_146870_();
        }
    }

    @Override
    public void m_7822_(byte id) {
        // Only id 3 is handled here; every other id goes to super so inherited entity events still
        // work.
        if (id == 3) {
            // A tiny pop on impact
            ItemStack visual = new ItemStack(UAItems.GOLDEN_EGG_RENDER_ITEM.get());
            for (int i = 0; i < 8; i++) {
                // Each axis velocity is (draw - 0.5) * 0.08, so a draw of 0.75 gives 0.02 and a
                // draw of 0.25 gives -0.02, spreading the eight particles a little around the
                // impact point.
                this.m_9236_().m_7106_(
                        new ItemParticleOption(ParticleTypes.f_123752_, visual),
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        (this.f_19796_.m_188500_() - 0.5) * 0.08,
                        (this.f_19796_.m_188500_() - 0.5) * 0.08,
                        (this.f_19796_.m_188500_() - 0.5) * 0.08
                );
            }
        } else {
            super.m_7822_(id);
        }
    }
}
