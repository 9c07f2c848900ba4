// Stand-in for Minecraft's BlockTags: the vanilla block tags the mod reads, with their vanilla members.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /**
     * Only wheat; the vanilla tag also holds carrots and potatoes.
     */
    public static final TagKey<Block> f_13073_ = vanilla("crops", "wheat"); // CROPS
    public static final TagKey<Block> f_13037_ = vanilla("small_flowers", "dandelion"); // SMALL_FLOWERS
    public static final TagKey<Block> f_13040_ = vanilla("tall_flowers", "rose_bush"); // TALL_FLOWERS

    private BlockTags() {}

    private static TagKey<Block> vanilla(String name, String... members) {
        TagKey<Block> tag = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
        TagKey.bind(tag, List.of(members).stream().map(id -> new ResourceLocation("minecraft", id)).toList());
        return tag;
    }
}
