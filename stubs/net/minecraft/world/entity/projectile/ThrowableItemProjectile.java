// Stand-in for Minecraft's ThrowableItemProjectile: a thrown projectile shown as an item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
        super(type, x, y, z, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    protected abstract Item m_7881_(); // getDefaultItem

    @Override
    protected void m_6532_(HitResult result) { // onHit: the thrown item breaks
        super.m_6532_(result);
        if (!m_9236_().f_46443_) m_146870_();
    }
}
