/*
 * Tracks, for each player, the set of distinct accessory item ids the player has held, and reports
 * the size of that set to the accessory-collection advancement trigger. The set is stored in the
 * player's persistent data. Server players are rescanned at the end of one tick in every 20 and on
 * each item pickup. Each scan covers the inventory lists and the equipped Curios slots, merges any
 * matches into the stored set, and writes the set back only when it grew. On clone the set is
 * copied onto the new player, so it survives respawn.
 */
package net.mivitec.uniqueaccessories.advancement;

import java.util.HashSet;
import java.util.Set;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = UniqueAccessories.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AccessoryCollectTracker {
    private static final String TAG_SET = "ua_accessory_types_seen";
    private static final TagKey<Item> ACCESSORY_TAG =
        ItemTags.create(new ResourceLocation(UniqueAccessories.MOD_ID, "accessories"));

    /**
     * Rebuilds the seen set from the compound under TAG_SET, keeping only keys stored as true; if
     * the compound is missing, the result is an empty set.
     */
    private static Set<String> load(Player p) {
        CompoundTag root = p.getPersistentData();
        Set<String> set = new HashSet<>();
        if (root.m_128441_(TAG_SET)) {
            CompoundTag tag = root.m_128469_(TAG_SET);
            for (String k : tag.m_128431_()) if (tag.m_128471_(k)) set.add(k);
        }
        return set;
    }

    /**
     * Replaces the whole compound and writes every id as a true flag, so the set is stored as keys
     * rather than as a list.
     */
    private static void save(Player p, Set<String> set) {
        CompoundTag tag = new CompoundTag();
        for (String k : set) tag.m_128379_(k, true);
        p.getPersistentData().m_128365_(TAG_SET, tag);
    }

    private static boolean isAccessory(ItemStack s) {
        return s.m_204117_(ACCESSORY_TAG);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;
        // Continues only on ticks whose counter is a multiple of 20, such as 0, 20 or 40, which
        // limits full scans to one in every 20 ticks.
        if ((sp.f_19797_ % 20) != 0) return;

        int count = scanAndUpdate(sp);
        UACriteria.ACCESSORY_TYPES_COLLECTED.trigger(sp, count);
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        int count = scanAndUpdate(sp);
        UACriteria.ACCESSORY_TYPES_COLLECTED.trigger(sp, count);
    }

    private static int scanAndUpdate(ServerPlayer sp) {
        Set<String> seen = load(sp);
        int before = seen.size();

        for (ItemStack s : sp.m_150109_().f_35974_) addIfAccessory(seen, s);
        for (ItemStack s : sp.m_150109_().f_35976_) addIfAccessory(seen, s);
        for (ItemStack s : sp.m_150109_().f_35975_) addIfAccessory(seen, s);

        CuriosApi.getCuriosInventory(sp).ifPresent(handler -> {
            IItemHandlerModifiable eq = handler.getEquippedCurios();
            for (int i = 0; i < eq.getSlots(); i++) addIfAccessory(seen, eq.getStackInSlot(i));
        });

        // Ids are only ever added to the set, so a changed size means new ids were found; scans
        // that find nothing new skip the write.
        if (seen.size() != before) save(sp, seen);
        return seen.size();
    }

    private static void addIfAccessory(Set<String> set, ItemStack s) {
        if (s.m_41619_()) return;
        if (!isAccessory(s)) return;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(s.m_41720_());
        if (id != null) set.add(id.toString());
    }

    @SubscribeEvent
    public static void onClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        CompoundTag orig = event.getOriginal().getPersistentData();
        if (orig.m_128441_(TAG_SET)) {
            // The compound is copied so that the new player does not share the original player's
            // tag.
            event.getEntity().getPersistentData().m_128365_(TAG_SET, orig.m_128469_(TAG_SET).m_6426_());
        }
    }
}
