// Part of the Minecraft stand-in: the throwable items (SnowballItem, EggItem): a right-click throws one.
package net.minecraft.world.item;

import java.util.function.BiFunction;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

public class ThrowableItem extends Item {
    private final BiFunction<Level, LivingEntity, ThrowableItemProjectile> projectile;

    public ThrowableItem(Properties properties, BiFunction<Level, LivingEntity, ThrowableItemProjectile> projectile) {
        super(properties);
        this.projectile = projectile;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Plays no throw sound and gives the projectile no item, unlike Minecraft's snowball and
        // egg.
        if (!level.f_46443_) {
            ThrowableItemProjectile thrown = projectile.apply(level, player);
            thrown.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(thrown);
        }
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
