/*
 * Adds an Ender Lens to an Enderman's drops when a player kills it while it is hostile to a
 * player, after a random roll against the configured chance. Each guard returns early, so the roll
 * happens only when every earlier condition holds.
 */
package net.mivitec.uniqueaccessories.loot;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnderLensDropHandler
{
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent e)
    {
        if (!(e.getEntity() instanceof EnderMan em)) return;

        // Ensure server-side only
        if (!(e.getEntity().m_9236_() instanceof ServerLevel sl)) return;

        // Only if the killer is a player
        Entity killer = e.getSource().m_7639_();
        if (!(killer instanceof Player)) return;

        // Only if the enderman was angry at the player (tracked) or currently targeting the player
        boolean hostileToPlayer = em.getPersistentData().m_128471_(EnderLensAngerTracker.TAG_ANGRY_AT_PLAYER)
                || (em.m_5448_() instanceof Player);
        if (!hostileToPlayer) return;

        // Random roll based on config chance
        if (sl.f_46441_.m_188501_() < UAConfig.COMMON.enderLensDropChance.get())
        {
            // Reached only when the roll is below the configured chance: with 0.05, a roll of 0.03
            // drops the lens and 0.07 does not.
            ItemStack stack = UAItems.ENDER_LENS.get().m_7968_();
            // Places the drop at the Enderman's coordinates, lifted by 0.5 on the second one.
            ItemEntity drop = new ItemEntity(sl, em.m_20185_(), em.m_20186_() + 0.5, em.m_20189_(), stack);
            drop.m_32060_();
            // The item is added to the event's drop list rather than spawned here, so it goes out
            // together with the Enderman's other drops.
            e.getDrops().add(drop);
        }
    }
}
