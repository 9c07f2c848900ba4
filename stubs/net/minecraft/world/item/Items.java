// Stand-in for Minecraft's Items: the vanilla items the mod and the host use, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties())); // AIR
    public static final Item f_42521_ = reg("egg", new ThrowableItem(new Item.Properties().m_41487_(16), ThrownEgg::new)); // EGG
    public static final Item SNOWBALL = reg("snowball", new ThrowableItem(new Item.Properties().m_41487_(16), Snowball::new));
    public static final Item GOAT_HORN = reg("goat_horn", new InstrumentItem(new Item.Properties().m_41487_(1)));
    /**
     * Unlike Minecraft, the bow, fishing rod and shears here have no durability, only a stack size
     * of one.
     */
    public static final Item BOW = reg("bow", new ProjectileWeaponItem(new Item.Properties().m_41487_(1).use(72000, UseAnim.BOW)));
    public static final Item BREAD = reg("bread", new Item(new Item.Properties().food(5, 0.6F)));
    public static final Item f_42587_ = reg("gold_nugget", new Item(new Item.Properties())); // GOLD_NUGGET
    public static final Item f_42616_ = reg("emerald", new Item(new Item.Properties())); // EMERALD
    public static final Item f_42784_ = reg("honeycomb", new Item(new Item.Properties())); // HONEYCOMB
    public static final Item FISHING_ROD = reg("fishing_rod", new FishingRodItem(new Item.Properties().m_41487_(1)));
    public static final Item SHEARS = reg("shears", new Item(new Item.Properties().m_41487_(1)));
    public static final Item STONE = reg("stone", new BlockItem(net.minecraft.world.level.block.Blocks.f_50069_, new Item.Properties()));

    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
