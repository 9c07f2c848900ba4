/*
 * When a player with the All Purpose Seasoning equipped finishes using an item whose m_41614_
 * check passes, and the level's f_46443_ flag is unset, the handler passes the configured food and
 * saturation amounts to m_38707_ on the player's m_36324_ result, then calls m_5634_ with the
 * configured heal amount. Nothing is stored between calls, so the same bonus applies on every
 * qualifying use.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AllPurposeSeasoningEvents {

    private static boolean hasSeasoning(Player p) {
        return UAEquipment.isEquipped(p, UAItems.ALL_PURPOSE_SEASONING.get());
    }

    // Server-side, when a player finishes using an item that is food
    @SubscribeEvent
    public static void onUseFinish(LivingEntityUseItemEvent.Finish e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;

        // Only process edible items
        if (!e.getItem().m_41614_()) return;

        if (!hasSeasoning(p)) return;

        p.m_36324_().m_38707_(UAConfig.COMMON.seasoningFood.get(),
                UAConfig.COMMON.seasoningSaturation.get().floatValue());

        p.m_5634_(UAConfig.COMMON.seasoningHeal.get().floatValue());
    }
}
