// Stand-in for Curios' common side: the player slot registry, each player's curio inventory, and the curio tick.
package top.theillusivec4.curios.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CuriosHost {
    static final Map<String, Integer> PLAYER_SLOTS = new LinkedHashMap<>();
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();
    private static boolean initialized;

    /** Registers the curio tick on MinecraftForge.EVENT_BUS once. */
    public static void init() {
        if (!initialized) MinecraftForge.EVENT_BUS.register(CuriosHost.class);
        initialized = true;
    }

    /** Gives every player made from now on a slot type with this many slots (slots are loaded before any player). */
    public static void registerSlot(String identifier, int size) { PLAYER_SLOTS.put(identifier, size); }

    /** The entity's curio inventory, made on first use; null for entities without curio slots (non-players). */
    public static CuriosInventory inventoryOf(LivingEntity entity) {
        return entity instanceof Player ? INVENTORIES.computeIfAbsent(entity, CuriosInventory::new) : null;
    }

    /** Curios' tick for one entity: onUnequip where a slot's stack changed, then curioTick on each worn curio. */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        CuriosInventory inventory = inventoryOf(event.getEntity());
        if (inventory != null) inventory.handlers.values().forEach(CurioStacksHandler::tick);
    }
}
