/*
 * Records, for players wearing the Shiny Stone, the game tick of their latest attack, left or
 * right block click, or item right-click. All four handlers funnel into markActive, which writes
 * the tick under TAG_LAST_ACTIVE. Each event overwrites the previous value, so only the most
 * recent action is kept.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShinyStoneEvents {

    /**
     * Holds a long game-time tick in the player's persistent data.
     */
    private static final String TAG_LAST_ACTIVE = "ua_shiny_last_active";

    private static boolean hasShinyStone(Player player) {
        return UAEquipment.isEquipped(player, UAItems.SHINY_STONE.get());
    }

    private static void markActive(Player player) {
        // Writes nothing when the level's f_46443_ flag is set, even though the interact handlers
        // may fire there.
        if (player.m_9236_().f_46443_) return;
        CompoundTag pd = player.getPersistentData();
        pd.m_128356_(TAG_LAST_ACTIVE, player.m_9236_().m_46467_());
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent e) {
        // Players without the stone are never marked, so the tag can keep an old tick after the
        // stone is removed.
        if (hasShinyStone(e.getEntity())) {
            markActive(e.getEntity());
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock e) {
        if (hasShinyStone(e.getEntity())) {
            markActive(e.getEntity());
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        if (hasShinyStone(e.getEntity())) {
            markActive(e.getEntity());
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        if (hasShinyStone(e.getEntity())) {
            markActive(e.getEntity());
        }
    }
}
