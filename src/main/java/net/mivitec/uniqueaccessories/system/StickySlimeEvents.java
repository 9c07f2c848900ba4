package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shared runtime rules for Sticky Slime items.
 *
 * Strong sticky slime can anchor its wearer while the wearer is crouching if
 * {@code stickySlimeAnchorWhileCrouching} enables it.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories")
public final class StickySlimeEvents {
    /**
     * The class holds only static handlers and is never instantiated.
     */
    private StickySlimeEvents() {
    }

    /**
     * Checks whether an entity should cancel incoming knockback from the strong sticky slime.
     */
    public static boolean isAnchored(Entity entity) {
        // All six conditions must hold. The entity checks run before the config read and the
        // equipment lookup.
        return entity instanceof LivingEntity living
                && living.m_6084_()
                && !living.m_5833_()
                && living.m_6144_()
                && UAConfig.value(UAConfig.COMMON.stickySlimeAnchorWhileCrouching, living.m_9236_().f_46443_)
                && UAEquipment.isEquipped(living, UAItems.STRONG_STICKY_SLIME_BALL.get());
    }

    /**
     * Cancels knockback at the lowest priority, after other handlers have run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onKnockback(LivingKnockBackEvent event) {
        // Cancelling drops the whole knockback, not part of it. Because this runs at LOWEST, it
        // overrides any strength change made earlier.
        if (isAnchored(event.getEntity())) {
            event.setCanceled(true);
        }
    }
}
