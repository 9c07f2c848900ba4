/*
 * Checks the mod's shipped data inside a running game. Config chances and weights are switched
 * through UAFixture.set before the action that reads them, and then each test reads back what the
 * game produced. Loot tables are rolled directly through roll, and mob kills are judged by the
 * item entities that dropsAround finds. Item use, trades, advancements, the creative tab and curio
 * slots are read from the host and the player. JUnit makes a new instance for each test by
 * default, so host and player are evaluated again for every test method.
 */
package net.mivitec.uniqueaccessories.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mivitec.uniqueaccessories.UAFixture;
import net.mivitec.uniqueaccessories.item.AccessoryBoxItem;
import net.mivitec.uniqueaccessories.registry.UACreativeTab;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.village.WandererTradesEvent;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

/** Jobs D1-D7: the data that ships with the mod, loaded and used by the game. */
class DataJobsTest {
    /**
     * Built once per test instance; the player field reads from this host, so the two initializers
     * must keep this order.
     */
    private final Host host = UAFixture.client();
    private final ServerPlayer player = UAFixture.player(host);

    /**
     * Rolls the loot table with the given id once, passing the player and a value read from the
     * player as the two context params. The id carries its namespace, as in
     * minecraft:chests/simple_dungeon, and each call is a fresh roll.
     */
    private List<ItemStack> roll(String table) {
        LootParams params = new LootParams.Builder(host.level()).m_287286_(LootContextParams.f_81455_, player)
                .m_287286_(LootContextParams.f_81460_, player.m_20182_()).m_287235_(LootContextParamSets.f_81416_);
        return host.server.m_278653_().m_278676_(new ResourceLocation(table)).m_287195_(params);
    }

    /**
     * Compares e.m_20185_() with x and e.m_20189_() with z by exact ==, ignoring the third
     * coordinate, so each kill gets its own column and only items there are counted.
     */
    private List<ItemStack> dropsAround(double x, double z) {
        return host.level().entities().stream().filter(e -> e instanceof ItemEntity && e.m_20185_() == x && e.m_20189_() == z)
                .map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    @Test
    void lootChanceAddsAccessoryToChestAndMobTables() {
        // A chance of 1.0 must put the rose into the dungeon roll and 0.0 must keep it out, so
        // both ends of the range are checked on the same table.
        UAFixture.set("loot.rose_of_temptation.simple_dungeon", 1.0);
        assertTrue(roll("minecraft:chests/simple_dungeon").stream().anyMatch(s -> s.m_150930_(UAItems.ROSE_OF_TEMPTATION.get())));
        UAFixture.set("loot.rose_of_temptation.simple_dungeon", 0.0);
        assertTrue(roll("minecraft:chests/simple_dungeon").stream().noneMatch(s -> s.m_150930_(UAItems.ROSE_OF_TEMPTATION.get())));
        UAFixture.set("loot.bloody_knife.zombie", 1.0);
        Zombie zombie = host.spawn(EntityType.f_20501_, 7, 64, 7);
        // The 1000 points come from a damage source built from the player, far above a zombie's 20
        // health, so one call is meant to kill it.
        zombie.m_6469_(player.m_269291_().m_269075_(player), 1000);
        assertTrue(dropsAround(7, 7).stream().anyMatch(s -> s.m_150930_(UAItems.BLOODY_KNIFE.get())));
        UAFixture.set("loot.bloody_knife.zombie", 0.0);
        // Spawned at 8,8 rather than 7,7 so the knife left by the first kill is not counted again.
        Zombie other = host.spawn(EntityType.f_20501_, 8, 64, 8);
        other.m_6469_(player.m_269291_().m_269075_(player), 1000);
        // isEmpty asks for no item at all at 8,8, not only for no knife.
        assertTrue(dropsAround(8, 8).isEmpty());
    }

    @Test
    void accessoryBoxRollsWeightedTablesAndIsConsumed() {
        // Only the epic weight is non-zero, so every roll must come out epic, and two rolls give
        // two reward items.
        UAFixture.set("accessoryBoxCommonWeight", 0, "accessoryBoxRareWeight", 0, "accessoryBoxEpicWeight", 1, "accessoryBoxRolls", 2);
        // Empties every slot of f_35974_ so anything found afterwards came from the box.
        player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(UAItems.ACCESSORY_BOX.get(), 2));
        host.useItem(player, InteractionHand.MAIN_HAND);
        List<ItemStack> rewards = player.m_150109_().f_35974_.stream().filter(s -> !s.m_150930_(UAItems.ACCESSORY_BOX.get()) && !s.m_41619_()).toList();
        // Counts are summed, so one stack of two passes as well as two single items.
        assertEquals(2, rewards.stream().mapToInt(ItemStack::m_41613_).sum());
        assertTrue(rewards.stream().allMatch(s -> s.m_41720_().m_41460_(s) == Rarity.EPIC && s.m_41783_().m_128471_(AccessoryBoxItem.TAG_FROM_BOX)));
        // Two boxes go in and one use must leave one, so a use takes exactly one box.
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void accessoryBoxDoesNothingWhenDisabledOrWeightless() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(UAItems.ACCESSORY_BOX.get()));
        UAFixture.set("accessoryBoxCommonWeight", 0, "accessoryBoxRareWeight", 0, "accessoryBoxEpicWeight", 0);
        host.useItem(player, InteractionHand.MAIN_HAND);
        // The epic weight is back to 1 but the box is switched off, so this use must be refused as
        // well; the single box must survive both uses.
        UAFixture.set("accessoryBoxEpicWeight", 1, "accessoryBoxEnabled", false);
        host.useItem(player, InteractionHand.MAIN_HAND);
        UAFixture.set("accessoryBoxEnabled", true);
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void angryEndermanKilledByPlayerDropsEnderLens() {
        UAFixture.set("enderLensDropChance", 1.0);
        EnderMan enderman = host.spawn(EntityType.f_20566_, 20, 64, 20);
        // Only this enderman gets the player through m_6710_ before the kill. The one at 21,21
        // does not, and it must drop no lens even at chance 1.0.
        enderman.m_6710_(player);
        enderman.m_6469_(player.m_269291_().m_269075_(player), 1000);
        assertTrue(dropsAround(20, 20).stream().anyMatch(s -> s.m_150930_(UAItems.ENDER_LENS.get())));
        EnderMan calm = host.spawn(EntityType.f_20566_, 21, 64, 21);
        calm.m_6469_(player.m_269291_().m_269075_(player), 1000);
        assertTrue(dropsAround(21, 21).stream().noneMatch(s -> s.m_150930_(UAItems.ENDER_LENS.get())));
    }

    @Test
    void wanderingTraderOffersAccessoryTrades() {
        WandererTradesEvent trades = host.wandererTrades();
        // The anklet is read at generic index 0 and the master tabi at rare index 4, so these
        // positions are part of what is checked.
        assertEquals(9, trades.getGenericTrades().size());
        assertEquals(5, trades.getRareTrades().size());
        // Offers are built with the level's random source, so the anklet's cost count is checked
        // only against the 20 to 30 range.
        MerchantOffer anklet = trades.getGenericTrades().get(0).m_213663_(player, host.level().f_46441_);
        assertTrue(anklet.getBaseCostA().m_150930_(Items.f_42616_) && anklet.getBaseCostA().m_41613_() >= 20 && anklet.getBaseCostA().m_41613_() <= 30);
        assertTrue(anklet.getResult().m_150930_(UAItems.ANKLET_OF_FORTUNE.get()));
        MerchantOffer master = trades.getRareTrades().get(4).m_213663_(player, host.level().f_46441_);
        assertEquals(64, master.getBaseCostA().m_41613_());
        assertTrue(master.getCostB().m_150930_(UAItems.TABI.get()) && master.getResult().m_150930_(UAItems.MASTER_NINJA_TABI.get()));
    }

    @Test
    void collectorAdvancementGrantedAtMinimumAndCountKeptOnRespawn() {
        ServerPlayer collector = host.addPlayer("Collector");
        collector.m_6034_(40, 64, 40);
        // Four different accessory types go straight into the inventory, and 20 ticks must not
        // grant the advancement.
        List.of(UAItems.SUN_STONE, UAItems.MOON_STONE, UAItems.TABI, UAItems.SOUL_GEM)
                .forEach(item -> collector.m_150109_().m_36054_(UAFixture.stack(item)));
        host.tick(20);
        assertFalse(host.advancements(collector).isDone(host.advancements.get(0)));
        // A fifth type, the black belt, is placed as an item entity at the collector's
        // coordinates, and one more tick must then grant the advancement.
        ItemEntity dropped = new ItemEntity(host.level(), collector.m_20185_(), collector.m_20186_(), collector.m_20189_(), UAFixture.stack(UAItems.BLACK_BELT));
        host.level().m_7967_(dropped);
        host.tick(1);
        assertTrue(host.advancements(collector).isDone(host.advancements.get(0)));
        ServerPlayer respawned = host.respawn(collector);
        // After respawn the compound ua_accessory_types_seen must still hold five keys, one for
        // each type seen.
        assertEquals(5, respawned.getPersistentData().m_128469_("ua_accessory_types_seen").m_128431_().size());
    }

    @Test
    void creativeTabListsAccessoriesInOrder() {
        List<ItemStack> items = UACreativeTab.UNIQUE_ACCESSORIES_TAB.get().m_261235_();
        // There are 45 entries here against the 47 items the loading tests count for the mod, so
        // two registered items are not listed in the tab. The box must come first and the durable
        // spring last.
        assertEquals(45, items.size());
        assertTrue(items.get(0).m_150930_(UAItems.ACCESSORY_BOX.get()) && items.get(1).m_150930_(UAItems.SUN_STONE.get())
                && items.get(44).m_150930_(UAItems.DURABLE_SPRING.get()));
    }

    @Test
    void playerHasCurioSlotsAndEachAccessoryFitsOnlyItsOwn() {
        var curios = CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getCurios();
        // List.copyOf of the key set also compares order, so the slot map must yield charm, belt,
        // feet in that order.
        assertEquals(List.of("charm", "belt", "feet"), List.copyOf(curios.keySet()));
        assertTrue(CuriosApi.isStackValid(new SlotContext("belt", player, 0, false, true), UAFixture.stack(UAItems.BLACK_BELT)));
        assertFalse(CuriosApi.isStackValid(new SlotContext("belt", player, 0, false, true), UAFixture.stack(UAItems.SUN_STONE)));
        assertFalse(host.equip(player, "feet", UAFixture.stack(UAItems.CHAMPIONSHIP_BELT)));
    }
}
