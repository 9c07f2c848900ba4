/*
 * Makes hits from an attacker wearing the cursed doll head hurt more when the target already has a
 * harmful effect, multiplying the damage by one plus the configured bonus. The handler runs at
 * high priority on the hurt event and returns early whenever the level's f_46443_ flag is set.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UADamage;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories")
public final class CursedDollEvents {
    private CursedDollEvents() {}

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        Level level = target.m_9236_();
        // Zero or negative amounts are left alone, so there is nothing to scale.
        if (level.f_46443_ || event.getAmount() <= 0.0F) {
            return;
        }

        LivingEntity attacker = UADamage.attacker(event.getSource());
        // Hits with no resolvable attacker, and damage an entity deals to itself, never get the
        // bonus.
        if (attacker == null || attacker == target || !UAEquipment.isEquipped(attacker, UAItems.CURSED_DOLL_HEAD.get())) {
            return;
        }

        boolean targetHasDebuff = target.m_21220_().stream()
                .anyMatch(effect -> effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL);
        if (targetHasDebuff) {
            // Example: a bonus of 0.5 turns 8 damage into 8 * 1.5 = 12. The bonus applies once,
            // however many harmful effects the target has.
            event.setAmount((float) (event.getAmount() * (1.0D + UAConfig.COMMON.cursedDollDebuffDamageBonus.get())));
        }
    }
}
