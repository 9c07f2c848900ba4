// Stand-in for Forge's LootModifier: a global loot modifier that acts only when all its loot conditions pass.
package net.minecraftforge.common.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public abstract class LootModifier implements IGlobalLootModifier {
    /** A JSON array of conditions, each read through its registered LootItemConditionType. */
    public static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        @Override public LootItemCondition[] decode(JsonElement json) {
            if (json == null || !json.isJsonArray()) throw new JsonParseException("Expected an array of conditions, got " + json);
            JsonArray array = json.getAsJsonArray();
            LootItemCondition[] out = new LootItemCondition[array.size()];
            for (int i = 0; i < out.length; i++) out[i] = LootItemConditions.fromJson(array.get(i));
            return out;
        }
        @Override public JsonElement encode(LootItemCondition[] conditions) {
            JsonArray array = new JsonArray();
            for (LootItemCondition c : conditions) array.add(LootItemConditions.toJson(c));
            return array;
        }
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
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return generatedLoot;
        }
        return doApply(generatedLoot, context);
    }

    /** The change itself, once every condition passed. */
    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
