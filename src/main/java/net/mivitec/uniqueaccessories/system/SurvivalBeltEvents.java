/*
 * Adds the Survival Belt's effects on the server: extra looting levels when a wearer kills an
 * animal, and fire placement when a sneaking player wearer right-clicks a block with an empty main
 * hand. The looting path accepts any living attacker, while ignition applies only to players and
 * also needs its config switch on.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UABlockActions;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Wearer-scoped survival belt behavior:
 *  - looting bonus when the wearer is the attacker of an animal (directly or via an owned projectile)
 *  - sneak + right-click-with-empty-hand ignition using vanilla fire placement
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SurvivalBeltEvents {

    private static boolean hasSurvivalBelt(Player p) {
        return UAEquipment.isEquipped(p, UAItems.SURVIVAL_BELT.get());
    }

    // Looting
    @SubscribeEvent
    public static void onLooting(LootingLevelEvent e) {
        LivingEntity victim = e.getEntity();
        if (!(victim instanceof Animal)) return;
        if (!(victim.m_9236_() instanceof ServerLevel)) return;

        DamageSource src = e.getDamageSource();
        if (src == null) return;

        // Extract true attacker entity, falling back to the owner of a direct projectile.
        net.minecraft.world.entity.Entity attackerEnt = src.m_7639_();
        // When the source names no causing entity but its direct entity is a projectile, the
        // projectile's owner gets the credit, so a wearer's shots still count.
        if (attackerEnt == null) {
            net.minecraft.world.entity.Entity direct = src.m_7640_();
            if (direct instanceof net.minecraft.world.entity.projectile.Projectile proj) {
                attackerEnt = proj.m_19749_();
            }
        }
        if (!(attackerEnt instanceof LivingEntity attacker)) return;

        boolean hasBelt = UAEquipment.isEquipped(attacker, UAItems.SURVIVAL_BELT.get());
        if (!hasBelt) return;

        // The configured bonus adds to whatever level earlier handlers set, so looting 1 plus a
        // bonus of 2 gives 3.
        e.setLootingLevel(e.getLootingLevel() + UAConfig.COMMON.survivalBeltAnimalLooting.get());
    }

    // Sneak + right-click with empty hand to ignite
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        var p = e.getEntity();
        var level = e.getLevel();
        if (p == null || level.f_46443_) return;

        if (!UAConfig.COMMON.survivalBeltIgnition.get()) return;
        if (!hasSurvivalBelt(p)) return;
        if (!p.m_6144_()) return;                        // sneak
        if (!p.m_21205_().m_41619_()) return;            // empty hand only

        // Fire goes into the neighbour on the clicked face, so clicking the top of a block at y 64
        // targets y 65, and only when that spot is air and vanilla fire rules allow it.
        BlockPos placePos = e.getPos().m_121945_(e.getFace());
        if (!level.m_8055_(placePos).m_60795_()) return;
        if (!BaseFireBlock.m_49255_(level, placePos, e.getFace())) return;

        BlockState fire = BaseFireBlock.m_49245_(level, placePos);
        // Falls back to plain fire when the level gives no usable fire state.
        if (fire == null || fire.m_60795_()) fire = Blocks.f_50083_.m_49966_();
        // The cast holds because the client-side check already returned; nothing more happens if
        // UABlockActions refuses the placement.
        if (!UABlockActions.placeBlock((ServerLevel)level, p, placePos, fire, e.getFace())) return;

        // Pitch varies randomly between 0.8 and 1.2.
        level.m_5594_(null, placePos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F,
                level.f_46441_.m_188501_() * 0.4F + 0.8F);

        // Cancelling with SUCCESS keeps the vanilla interaction from also running for this click.
        e.setCancellationResult(InteractionResult.SUCCESS);
        e.setCanceled(true);
    }
}
