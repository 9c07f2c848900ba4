/*
 * Defines a global loot modifier that appends one extra stack of a configured item to the
 * generated loot. LootModifier checks the decoded conditions before doApply is called, so doApply
 * itself checks nothing.
 */
package net.mivitec.uniqueaccessories.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Global loot modifier "uniqueaccessories:add_item": when its conditions pass, adds one {@code item} to the loot.
 * JSON: {"type": "uniqueaccessories:add_item", "conditions": [...], "item": "uniqueaccessories:..."}
 */

public class AddItemModifier extends LootModifier
{
    /**
     * codecStart supplies the "conditions" field, and the item is read by its registry name
     * through the item registry codec. apply feeds both fields to the constructor.
     */
    public static final Codec<AddItemModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
            .apply(inst, AddItemModifier::new));

    private final Item item;

    public AddItemModifier(LootItemCondition[] conditions, Item item) {
        super(conditions);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The stack has a count of 1 and is added after the existing drops. The incoming list is
        // changed in place and returned, so nothing is lost.
        generatedLoot.add(new ItemStack(item));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Returns the same CODEC used for decoding, so writing the modifier back out uses the same
        // field layout.
        return CODEC;
    }
}
