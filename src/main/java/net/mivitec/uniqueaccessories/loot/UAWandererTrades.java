/*
 * Adds this mod's accessories to the wandering trader's generic and rare trade pools when Forge
 * fires WandererTradesEvent. Each entry is a listing built by a helper. The listing runs later,
 * each time an offer is made, and creates a one-use offer priced in emeralds with the shared XP
 * and multiplier constants.
 */
package net.mivitec.uniqueaccessories.loot;

import java.util.List;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UAWandererTrades
{
    // Tunables
    private static final int MAX_USES      = 1;    // each trade can be used once
    private static final int TRADER_XP     = 1;
    private static final float PRICE_MULT  = 0.05f;
    /**
     * Upper bound for every emerald price. The accessory box and the master ninja tabi, at 64, sit
     * exactly on it.
     */
    private static final int MAX_EMERALDS  = 64;

    @SubscribeEvent
    public static void onWandererTrades(WandererTradesEvent e)
    {
        final List<VillagerTrades.ItemListing> gen  = e.getGenericTrades();
        final List<VillagerTrades.ItemListing> rare = e.getRareTrades();

        // Generic pool
        gen.add(singleCostRange(UAItems.ANKLET_OF_FORTUNE, 20, 30));
        gen.add(singleCostRange(UAItems.BLADE_SHOES, 20, 30));
        gen.add(singleCostRange(UAItems.ALL_PURPOSE_SEASONING, 20, 30));
        gen.add(singleCostRange(UAItems.SURVIVAL_BELT, 20, 30));
        gen.add(singleCostRange(UAItems.WAIST_WARMER, 20, 30));
        gen.add(singleCostRange(UAItems.TOOL_BELT, 20, 30));
        gen.add(singleCostRange(UAItems.LARGE_PADDLE, 20, 30));
        gen.add(singleCostRange(UAItems.DURABLE_SPRING, 20, 30));
        gen.add(singleCostRange(UAItems.SMALL_PROPULSION_DEVICE, 20, 30));

        // Rare pool
        rare.add(singleCostRange(UAItems.NINJUTSU_MANUAL, 20, 30));
        // The championship belt and rocket shoes cost 40 to 60, double the generic 20 to 30 range.
        rare.add(singleCostRange(UAItems.CHAMPIONSHIP_BELT, 40, 60));
        rare.add(singleCostRange(UAItems.ROCKET_SHOES, 40, 60));
        rare.add(singleCost(UAItems.ACCESSORY_BOX, 64));
        // Costs 64 emeralds plus one Tabi for the master version.
        rare.add(doubleCost(UAItems.MASTER_NINJA_TABI, 64, UAItems.TABI, 1));
    }

    // ----------------------------
    // Helpers
    // ----------------------------

    /** Single-cost emerald listing. */
    private static VillagerTrades.ItemListing singleCost(ItemLike resultItem, int emeralds)
    {
        // The price is bounded once here, so every offer from this listing has the same cost. The
        // trader and rand arguments go unused.
        final int price = clampEmeralds(emeralds);
        return (trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, price),
                new ItemStack(resultItem.m_5456_()),
                MAX_USES,
                TRADER_XP,
                PRICE_MULT
        );
    }

    /** Single-cost emerald listing using a RegistryObject<Item>. */
    private static VillagerTrades.ItemListing singleCost(RegistryObject<Item> ro, int emeralds) {
        // ro.get() runs when the listing is built inside the event, not when an offer is made, so
        // the item must already be registered at that point.
        return singleCost(ro.get(), emeralds);
    }

    private static VillagerTrades.ItemListing singleCostRange(ItemLike resultItem, int min, int max)
    {
        // Swapped bounds are accepted: (30, 20) gives lo 20 and hi 30.
        final int lo = Math.min(min, max), hi = Math.max(min, max);
        return (trader, rand) -> {
            // Unlike singleCost, this draws a new price each time the listing produces an offer,
            // so two traders can ask different prices. For 40..60, a draw of 52 stays 52 after the
            // bound.
            int cost = Mth.m_216271_(rand, lo, hi);
            cost = clampEmeralds(cost);
            return new MerchantOffer(
                    new ItemStack(Items.f_42616_, cost),
                    new ItemStack(resultItem.m_5456_()),
                    MAX_USES,
                    TRADER_XP,
                    PRICE_MULT
            );
        };
    }

    private static VillagerTrades.ItemListing singleCostRange(RegistryObject<Item> ro, int min, int max) {
        return singleCostRange(ro.get(), min, max);
    }

    /** Emeralds + extra item -> single result. */
    private static VillagerTrades.ItemListing doubleCost(
            ItemLike resultItem, int emeralds,
            ItemLike extraItem, int extraCount
    ) {
        final int price = clampEmeralds(emeralds);
        // The extra item count is bounded to 1..64, so a count of 0 still asks for one item.
        final int qty   = Mth.m_14045_(extraCount, 1, 64);
        return (trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, price),
                new ItemStack(extraItem.m_5456_(), qty),
                new ItemStack(resultItem.m_5456_()),
                MAX_USES,
                TRADER_XP,
                PRICE_MULT
        );
    }

    private static VillagerTrades.ItemListing doubleCost(
            RegistryObject<Item> result, int emeralds,
            RegistryObject<Item> extra, int extraCount
    ) {
        return doubleCost(result.get(), emeralds, extra.get(), extraCount);
    }

    private static int clampEmeralds(int n) {
        // A price of 0 becomes 1 and 70 becomes 64. The 20..60 ranges used here pass through
        // unchanged.
        return Mth.m_14045_(n, 1, MAX_EMERALDS);
    }
}
