// Stand-in for Minecraft's Items: the vanilla items the mod and the host use, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties())); // AIR
    public static final Item f_42521_ = reg("egg", new Item(new Item.Properties().m_41487_(16))); // EGG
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
