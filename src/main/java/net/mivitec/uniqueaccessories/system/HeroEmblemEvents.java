/*
 * Stops harmful effects from being applied to a player wearing the hero emblem while that player's
 * health is at or below a configured critical threshold. It works only when the cleanse option is
 * on and f_46443_ is false.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HeroEmblemEvents {

    private static boolean hasHeroEmblem(Player p) {
        return UAEquipment.isEquipped(p, UAItems.HERO_EMBLEM.get());
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;
        if (!hasHeroEmblem(p)) return;
        if (!UAConfig.COMMON.heroEmblemCleanse.get()) return;
        // 仅在血量不高于极危阈值时阻止负面效果
        if (p.m_21223_() > UAConfig.COMMON.heroEmblemCriticalHpThreshold.get() + 1.0e-4) return;

        MobEffectInstance inst = e.getEffectInstance();
        // Only HARMFUL effects are denied; beneficial and neutral ones still apply.
        if (inst != null && inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
            e.setResult(Event.Result.DENY);
        }
    }
}
