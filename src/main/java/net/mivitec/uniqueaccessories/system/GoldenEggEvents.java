/*
 * Replaces using an Items.f_42521_ stack with throwing a GoldenEggProjectile when the player wears
 * the golden egg charm. The event is cancelled with SUCCESS so the default use does not run. The
 * sound, the stat and the stack shrink happen on both sides, but the projectile is spawned only
 * when f_46443_ is false.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.entity.GoldenEggProjectile;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GoldenEggEvents {

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        ItemStack stack = e.getItemStack();
        if (!stack.m_150930_(Items.f_42521_)) return;

        Player p = e.getEntity();
        boolean hasCharm = UAEquipment.isEquipped(p, UAItems.GOLDEN_EGG_CHARM.get());
        if (!hasCharm) return;

        // Cancelling before any other step keeps the default item use from also running.
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);

        // The pitch is 0.4 divided by a random value between 0.8 and 1.2, so it ranges from about
        // 0.33 to 0.5.
        p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS, 0.5F, 0.4F / (p.m_217043_().m_188501_() * 0.4F + 0.8F));
        p.m_36246_(Stats.f_12982_.m_12902_(Items.f_42521_));

        // When the f_35937_ ability flag is set, no item is consumed.
        if (!p.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        if (!p.m_9236_().f_46443_) {
            var level = p.m_9236_();
            GoldenEggProjectile proj = new GoldenEggProjectile(level, p);
            // The projectile launches along the player's pitch and yaw at the configured speed,
            // with an inaccuracy of 1.0.
            proj.m_37251_(p, p.m_146909_(), p.m_146908_(), 0.0F, UAConfig.COMMON.goldenEggVelocity.get().floatValue(), 1.0F);
            level.m_7967_(proj);
        }
    }
}
