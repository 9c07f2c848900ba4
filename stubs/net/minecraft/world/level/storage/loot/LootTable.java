// Stand-in for Minecraft's LootTable: weighted pools of entries (items, nested tables, nothing), built from JSON.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private final ResourceLocation id;
    private final List<Pool> pools;

    LootTable(ResourceLocation id, List<Pool> pools) {
        this.id = id;
        this.pools = pools;
    }

    public ResourceLocation getLootTableId() { return id; }

    /** Rolls the table, then lets Forge's global loot modifiers change the result. */
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) { // getRandomItems
        LootContext context = new LootContext(params, params.getLevel().f_46441_, id);
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        roll(context, loot);
        for (IGlobalLootModifier modifier : lootData(context).globalLootModifiers) loot = modifier.apply(loot, context);
        return loot;
    }

    private void roll(LootContext context, List<ItemStack> out) {
        for (Pool pool : pools) pool.roll(context, out);
    }

    private static LootDataManager lootData(LootContext context) {
        return context.getLevel().m_7654_().m_278653_();
    }

    /** Reads {"pools": [{"rolls", "conditions", "entries": [{"type": item | loot_table | empty, "name", "weight", "quality", "conditions"}]}]}. */
    public static LootTable fromJson(ResourceLocation id, JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) for (JsonElement p : json.getAsJsonArray("pools")) pools.add(Pool.fromJson(p.getAsJsonObject()));
        return new LootTable(id, pools);
    }

    private static int intMember(JsonObject json, String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }

    /** A constant or a uniform {"min", "max"} number. */
    private record Range(float min, float max) {
        static Range fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return new Range(e.getAsFloat(), e.getAsFloat());
            JsonObject o = e.getAsJsonObject();
            return new Range(o.get("min").getAsFloat(), o.get("max").getAsFloat());
        }

        int getInt(LootContext context) {
            return Mth.m_216271_(context.m_230907_(), Math.round(min), Math.round(max));
        }
    }

    private record Pool(Range rolls, LootItemCondition[] conditions, List<Entry> entries) {
        static Pool fromJson(JsonObject json) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("entries")) entries.add(Entry.fromJson(e.getAsJsonObject()));
            return new Pool(Range.fromJson(json.get("rolls")), LootItemConditions.fromJsonArray(json.get("conditions")), entries);
        }

        void roll(LootContext context, List<ItemStack> out) {
            if (!LootItemConditions.allPass(conditions, context)) return;
            // The pool's bonus_rolls is not read; Minecraft adds floor(bonus_rolls × luck) rolls.
            for (int i = rolls.getInt(context); i > 0; i--) rollOnce(context, out);
        }

        /** Picks one entry by weight among those whose conditions pass. */
        private void rollOnce(LootContext context, List<ItemStack> out) {
            List<Entry> candidates = new ArrayList<>();
            int total = 0;
            for (Entry e : entries) {
                if (!LootItemConditions.allPass(e.conditions, context) || e.weight(context) <= 0) continue;
                candidates.add(e);
                total += e.weight(context);
            }
            if (total <= 0) return;
            int pick = context.m_230907_().m_188503_(total);
            for (Entry e : candidates) {
                pick -= e.weight(context);
                if (pick < 0) {
                    e.generate(context, out);
                    return;
                }
            }
        }
    }

    private record Entry(String type, ResourceLocation name, int weight, int quality, LootItemCondition[] conditions) {
        static Entry fromJson(JsonObject json) {
            String type = new ResourceLocation(json.get("type").getAsString()).toString();
            ResourceLocation name = json.has("name") ? new ResourceLocation(json.get("name").getAsString()) : null;
            if (type.equals("minecraft:item") && !ForgeRegistries.ITEMS.containsKey(name)) throw new JsonParseException("Unknown item: " + name);
            return new Entry(type, name, intMember(json, "weight", 1), intMember(json, "quality", 0),
                    LootItemConditions.fromJsonArray(json.get("conditions")));
        }

        /** weight + quality * luck, rounded down, never below 0. */
        int weight(LootContext context) {
            return Math.max((int) Math.floor(weight + quality * context.getLuck()), 0);
        }

        void generate(LootContext context, List<ItemStack> out) {
            switch (type) {
                // Always a stack of one: pool and entry functions such as set_count are not read.
                case "minecraft:item" -> out.add(new ItemStack(ForgeRegistries.ITEMS.getValue(name)));
                // No guard against a table that reaches itself; Minecraft tracks visited tables,
                // logs a warning and skips the repeat.
                case "minecraft:loot_table" -> lootData(context).m_278676_(name).roll(context, out);
                // Any other type yields nothing here; Minecraft rejects unknown entry types when
                // parsing.
                default -> { } // minecraft:empty
            }
        }
    }
}
