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
 * Global loot modifier "uniqueaccessories:replace_item": when its conditions pass, the loot becomes one {@code item}.
 * Meant for tables that yield a single item, such as archaeology (suspicious sand / gravel).
 * JSON: {"type": "uniqueaccessories:replace_item", "conditions": [...], "item": "uniqueaccessories:..."}
 */

public class ReplaceItemModifier extends LootModifier
{
    /**
     * Same shape as AddItemModifier: the shared "conditions" field plus an "item" id from the item
     * registry.
     */
    public static final Codec<ReplaceItemModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
            .apply(inst, ReplaceItemModifier::new));

    private final Item item;

    public ReplaceItemModifier(LootItemCondition[] conditions, Item item) {
        super(conditions);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // A new list instead of editing generatedLoot: every generated stack, however many, is
        // discarded, and exactly one stack of count 1 is returned.
        ObjectArrayList<ItemStack> replaced = new ObjectArrayList<>();
        replaced.add(new ItemStack(item));
        return replaced;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
