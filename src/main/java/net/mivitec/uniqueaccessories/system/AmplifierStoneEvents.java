/*
 * Turns a right-click with an InstrumentItem into an area attack for players wearing the Amplifier
 * Stone. onRightClickItem plays a sound at the player, sends a SmokeBurstS2C packet to clients
 * within 64 blocks, then damages each nearby living entity by an amount damageAtDistance picks
 * from its distance. The handler returns early when the level's f_46443_ flag is set, the stone is
 * not equipped, or the item is already on the player's cooldown. It only reads that cooldown and
 * never starts one itself.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.List;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.network.SmokeBurstS2C;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.InstrumentItem;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AmplifierStoneEvents {

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        var level = e.getLevel();
        if (level.f_46443_) return;

        var player = e.getEntity();
        var used = e.getItemStack();

        // Only instruments
        if (!(used.m_41720_() instanceof InstrumentItem)) return;

        boolean equipped = UAEquipment.isEquipped(player, UAItems.AMPLIFIER_STONE.get());

        if (!equipped) return;

        // Cooldown using vanilla API: check if this instrument is on cooldown for the player
        if (player.m_36335_().m_41519_(used.m_41720_())) return;

        double radius = UAConfig.COMMON.amplifierStoneRadius.get();

        // Play sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);

        // and send packet to clients that are near enough (64 blocks)
        UANetwork.CHANNEL.send(
                PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), 64.0, level.m_46472_()
                )),
                new SmokeBurstS2C(player.m_20185_(), player.m_20186_(), player.m_20189_())
        );

        // The area comes from the player's m_20191_ box and radius; an entity found there but
        // farther than radius gets 0 from damageAtDistance and is skipped by the damage > 0 check
        // below.
        var area = player.m_20191_().m_82400_(radius);

        // The filter keeps entities that pass m_6084_ and fail m_20147_, and excludes the player,
        // so the user is never hit by their own burst.
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area,
                (mob) -> mob.m_6084_() && !mob.m_20147_() && mob != player);

        for (LivingEntity mob : targets) {
            double d = player.m_20270_(mob);
            float damage = damageAtDistance(d);
            if (damage > 0.0F) {
                mob.m_6469_(level.m_269111_().m_269075_(player), damage);
            }
        }
    }

    /**
     * Tiers are tested in order and the first match wins: past amplifierStoneRadius gives 0, then
     * the near, middle and outer radii are compared with <=, and a distance inside radius but past
     * all three tiers gets amplifierStoneDamage. With radius 8, near 2, middle 4 and outer 6, a
     * distance of 5 returns the outer damage and 7 returns amplifierStoneDamage. Tier radii must
     * ascend for each tier to be reachable.
     */
    public static float damageAtDistance(double d) {
        if (d > UAConfig.COMMON.amplifierStoneRadius.get()) return 0.0F;
        if (d <= UAConfig.COMMON.amplifierStoneNearRadius.get()) return UAConfig.COMMON.amplifierStoneNearDamage.get().floatValue();
        if (d <= UAConfig.COMMON.amplifierStoneMiddleRadius.get()) return UAConfig.COMMON.amplifierStoneMiddleDamage.get().floatValue();
        if (d <= UAConfig.COMMON.amplifierStoneOuterRadius.get()) return UAConfig.COMMON.amplifierStoneOuterDamage.get().floatValue();
        return UAConfig.COMMON.amplifierStoneDamage.get().floatValue();
    }
}
