// Stand-in for Minecraft's ThrownEgg.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * A hit spawns no chicks here, whereas Minecraft's egg can.
 */
public class ThrownEgg extends ThrowableItemProjectile {
    public static final EntityType<ThrownEgg> TYPE = EntityType.Builder.<ThrownEgg>m_20704_(ThrownEgg::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("egg");

    public ThrownEgg(EntityType<? extends ThrownEgg> type, Level level) {
        super(type, level);
    }

    public ThrownEgg(Level level, LivingEntity shooter) {
        super(TYPE, shooter, level);
    }

    @Override
    protected Item m_7881_() { return Items.f_42521_; }
}
