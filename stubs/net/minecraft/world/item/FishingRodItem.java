// Stand-in for Minecraft's FishingRodItem: casts a hook, or reels the cast one in.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack rod = player.m_21120_(hand);
        if (!level.f_46443_) {
            // The damage retrieve returns is discarded, whereas Minecraft wears the rod by it.
            if (player.f_36083_ != null) player.f_36083_.m_37156_(rod);
            else level.m_7967_(new FishingHook(player, level, 0, 0));
        }
        return InteractionResultHolder.m_19092_(rod, level.f_46443_);
    }
}
