/*
 * Reacts to Forge fall events for players wearing the explosive shoes curio and, once a fall
 * reaches 4 blocks, calls m_254849_ at the player's position with a power that scales with fall
 * distance.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExplosiveShoesEvents {

    private static boolean hasExplosiveShoes(Player player) {
        // Yields false when the player has no Curios inventory, and true when any curio slot holds
        // a stack matching the shoes item.
        return CuriosApi.getCuriosInventory(player).map(inv ->
                !inv.findCurios(st -> st.m_150930_(UAItems.EXPLOSIVE_SHOES.get())).isEmpty()
        ).orElse(false);
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent e) {
        if (!(e.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        if (!hasExplosiveShoes(player)) return;
        // At a 10-block fall, power is 1.4 + 0.6 = 2.0, and the 6.0 cap is reached at 50 blocks.
        if (e.getDistance() < 4.0F) return;

        // Explosion power starts at 1.4F and grows with fall distance beyond 4 blocks, capped at 6.0F.
        float power = Math.min(6.0F, 1.4F + (0.1F * (e.getDistance() - 4.0F)));
        // ExplosionInteraction.NONE is passed so the blast leaves blocks intact.
        player.m_9236_().m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), power,
                Level.ExplosionInteraction.NONE);
    }
}
