/*
 * Gives players wearing the Anklet of Fortune a chance to refuse harmful mob effects. For each
 * MobEffectEvent.Applicable on a player, with the level's f_46443_ flag unset, it reads the effect
 * instance's category and, for HARMFUL effects only, draws a random double from the player's
 * m_217043_ source and sets the event result to DENY when the draw is below
 * ankletOfFortuneDebuffNegateChance.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnkletOfFortuneEvents {

    private static boolean hasAnkletOfFortune(Player p) {
        return UAEquipment.isEquipped(p, UAItems.ANKLET_OF_FORTUNE.get());
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;

        if (!hasAnkletOfFortune(p)) return;

        // If effect instance is null, nothing to check
        if (e.getEffectInstance() == null) return;

        // Only block if the effect is harmful
        if (e.getEffectInstance().m_19544_().m_19483_() != MobEffectCategory.HARMFUL) return;

        double chance = UAConfig.COMMON.ankletOfFortuneDebuffNegateChance.get();
        // With a chance of 0.25, a draw of 0.2 denies the effect and a draw of 0.3 leaves the
        // event result untouched.
        if (p.m_217043_().m_188500_() < chance) {
            // Deny the application of the effect
            e.setResult(Event.Result.DENY);
        }
    }
}
