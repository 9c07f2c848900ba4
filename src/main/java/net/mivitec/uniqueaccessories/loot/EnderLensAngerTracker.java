/*
 * Records on each Enderman whether its latest target change pointed at a player, so the Ender Lens
 * drop check can read the flag after the Enderman dies.
 */
package net.mivitec.uniqueaccessories.loot;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnderLensAngerTracker
{
    public static final String TAG_ANGRY_AT_PLAYER = "ua_angry_at_player";

    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent e)
    {
        if (e.getEntity() instanceof EnderMan em)
        {
            LivingEntity newTarget = e.getNewTarget();
            // A null new target fails instanceof, so losing a target resets the flag to false.
            boolean angryAtPlayer = newTarget instanceof Player;
            em.getPersistentData().m_128379_(TAG_ANGRY_AT_PLAYER, angryAtPlayer);
        }
    }
}
