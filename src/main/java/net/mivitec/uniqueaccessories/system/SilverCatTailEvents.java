/*
 * Zeroes non-lethal damage to Silver Cat Tail wearers when that damage is tagged
 * DamageTypeTags.f_268549_, if the config switch is on. It runs on LivingDamageEvent and compares
 * the amount against the player's current health.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SilverCatTailEvents {

    @SubscribeEvent
    public static void onFallDamage(LivingDamageEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;
        // While the config switch is off, the handler does nothing for any damage.
        if (UAConfig.COMMON.silverCatTailNegateSafeFalls.get()) {
            if (e.getSource().m_269533_(DamageTypeTags.f_268549_)) {
                LivingEntity living = e.getEntity();
                if (living instanceof Player player) {
                    boolean equipped = UAEquipment.isEquipped(player, UAItems.SILVER_CAT_TAIL.get());
                    if (!equipped) return;

                    float dmg = e.getAmount();
                    float effectiveHp = player.m_21223_();
                    // The comparison is strict. With 6 health, 5.9 damage is zeroed, but exactly 6
                    // passes through in full, so a killing hit is never prevented.
                    if (dmg < effectiveHp) {
                        e.setAmount(0f);
                        // f_19789_ is reset whenever damage is zeroed.
                        player.f_19789_ = 0f;
                    }
                }
            }
        }
    }
}
