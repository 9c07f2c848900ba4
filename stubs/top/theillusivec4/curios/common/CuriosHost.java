// Stand-in for Curios' common side: the player slot registry, each player's curio inventory, and the curio tick.
package top.theillusivec4.curios.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CuriosHost {
    private static final Map<String, Integer> PLAYER_SLOTS = new LinkedHashMap<>();
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();
    private static int version;
    private static boolean initialized;

    private CuriosHost() {}

    /** Registers the curio tick on MinecraftForge.EVENT_BUS; later calls do nothing. */
    public static synchronized void init() {
        if (initialized) return;
        initialized = true;
        MinecraftForge.EVENT_BUS.register(CuriosHost.class);
    }

    /** Gives every player a slot type with this many slots (size 0 removes it). */
    public static synchronized void registerSlot(String identifier, int size) {
        if (size <= 0) {
            if (PLAYER_SLOTS.remove(identifier) == null) return;
        } else if (Integer.valueOf(size).equals(PLAYER_SLOTS.put(identifier, size))) {
            return;
        }
        version++;
    }

    /** The registered player slot types and sizes, in registration order. */
    public static synchronized Map<String, Integer> slots() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(PLAYER_SLOTS));
    }

    /** The entity's curio inventory, made on first use; null for entities without curio slots (non-players). */
    public static synchronized CuriosInventory inventoryOf(LivingEntity entity) {
        if (!(entity instanceof Player)) return null;
        CuriosInventory inventory = INVENTORIES.computeIfAbsent(entity, CuriosInventory::new);
        inventory.sync(PLAYER_SLOTS, version);
        return inventory;
    }

    /** Runs Curios' tick for one entity: equip changes first, then curioTick on each worn curio. */
    public static void tick(LivingEntity entity) {
        CuriosInventory inventory = inventoryOf(entity);
        if (inventory != null) inventory.tick();
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        tick(event.getEntity());
    }
}
