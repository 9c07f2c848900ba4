package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles "Starved Wolf Skull" behavior:
 *
 * When the wearer deals direct melee damage while starving (food level <= config;
 * starvation != vanilla potion effect), they heal, limited by a configured cooldown.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StarvedWolfSkullEvents {

    /** Healing cooldown marker (server-side, long world tick). */
    private static final String TAG_LAST_HEAL_TICK = "ua_starving_last_heal_tick";

    /**
     * Heals the wearer after a qualifying hit, at most once per cooldown; the marker is kept in
     * the player's persistent data across calls.
     */
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;

        float amount = e.getAmount();
        if (amount <= 0.0f) return;

        DamageSource src = e.getSource();
        Entity direct = src.m_7640_();
        Entity attacker = src.m_7639_();
        // The direct entity and the responsible entity must be the same Player, so damage passed
        // through any other entity never triggers a heal.
        if (!(direct instanceof Player p) || direct != attacker) return;
        if (direct instanceof Projectile) return;
        if (src.m_269533_(DamageTypeTags.f_268524_)) return;

        boolean equipped = UAEquipment.isEquipped(p, UAItems.STARVED_WOLF_SKULL.get());
        if (!equipped) return;

        // Starvation gating uses FoodData level (starvation), NOT the vanilla "hunger" potion effect.
        if (p.m_36324_().m_38702_() > UAConfig.COMMON.starvedWolfHealFoodThreshold.get()) return;

        long now = p.m_9236_().m_46467_();
        CompoundTag pd = p.getPersistentData();

        long last = pd.m_128454_(TAG_LAST_HEAL_TICK);

        // The m_128441_ check stops a player with no marker yet from being measured against it.
        // For example, with a cooldown of 100 and a heal at tick 5000, hits before tick 5100 are
        // ignored.
        if (pd.m_128441_(TAG_LAST_HEAL_TICK) && (now - last) < UAConfig.COMMON.starvedWolfHealCooldown.get()) {
            return; // on cooldown
        }

        float heal = UAConfig.COMMON.starvedWolfSkullHeal.get().floatValue();
        if (heal > 0.0f) {
            p.m_5634_(heal);
        }

        // The marker is stamped even when heal is 0 or less, so the cooldown still runs with
        // healing disabled.
        pd.m_128356_(TAG_LAST_HEAL_TICK, now);
    }

}
