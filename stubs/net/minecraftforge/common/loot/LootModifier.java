// Stand-in for Forge's LootModifier: a global loot modifier that acts only when all its loot conditions pass.
package net.minecraftforge.common.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public abstract class LootModifier implements IGlobalLootModifier {
    public static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        @Override public LootItemCondition[] decode(JsonElement json) { return LootItemConditions.fromJsonArray(json); }
        @Override public JsonElement encode(LootItemCondition[] conditions) { return LootItemConditions.toJsonArray(conditions); }
    };

    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditionsIn) {
        this.conditions = conditionsIn;
    }

    /** Starts a modifier's record codec with its "conditions" field. */
    public static <T extends LootModifier> RecordCodecBuilder.P1<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(lm -> lm.conditions));
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        return LootItemConditions.allPass(conditions, context) ? doApply(generatedLoot, context) : generatedLoot;
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
