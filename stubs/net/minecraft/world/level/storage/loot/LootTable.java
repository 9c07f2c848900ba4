// Stand-in for Minecraft's LootTable: weighted pools of entries (items, nested tables, nothing), built from JSON.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(null, List.of()); // EMPTY

    private final ResourceLocation id;
    private final List<Pool> pools;

    private LootTable(ResourceLocation id, List<Pool> pools) {
        this.id = id;
        this.pools = pools;
    }

    /** The id it was loaded under (null for EMPTY). */
    public ResourceLocation getLootTableId() {
        return id;
    }

    /** Rolls the table, then lets Forge's global loot modifiers change the result. */
    public it.unimi.dsi.fastutil.objects.ObjectArrayList<ItemStack> m_287195_(LootParams params) { // getRandomItems
        LootContext context = new LootContext(params, params.getLevel().f_46441_, id);
        it.unimi.dsi.fastutil.objects.ObjectArrayList<ItemStack> loot = new it.unimi.dsi.fastutil.objects.ObjectArrayList<>();
        roll(context, loot);
        if (id == null) return loot;
        return lootData(context).applyGlobalLootModifiers(loot, context);
    }

    /** Rolls every pool into {@code out}; no global loot modifiers (as for a nested table). */
    void roll(LootContext context, List<ItemStack> out) {
        if (!context.enter(this)) return; // a table that (indirectly) contains itself adds nothing the second time
        try {
            for (Pool pool : pools) pool.roll(context, out);
        } finally {
            context.leave(this);
        }
    }

    private static LootDataManager lootData(LootContext context) {
        return context.getLevel().m_7654_().m_278653_();
    }

    // ---------------------------------------------------------------- JSON

    /**
     * Reads a loot table: {"pools": [{"rolls": n | {"min": a, "max": b}, "bonus_rolls": n, "conditions": [...],
     * "entries": [{"type": "minecraft:item" | "minecraft:loot_table" | "minecraft:empty", "name": id,
     * "weight": n, "quality": n, "conditions": [...]}]}]}.
     */
    public static LootTable fromJson(ResourceLocation id, JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement p : array(json, "pools")) {
            if (!p.isJsonObject()) throw new JsonParseException("Loot table " + id + ": a pool must be an object");
            pools.add(Pool.fromJson(p.getAsJsonObject()));
        }
        return new LootTable(id, List.copyOf(pools));
    }

    private static JsonArray array(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null) return new JsonArray();
        if (!e.isJsonArray()) throw new JsonParseException("Expected " + key + " to be an array, was " + e);
        return e.getAsJsonArray();
    }

    private static LootItemCondition[] readConditions(JsonObject json) {
        JsonArray array = array(json, "conditions");
        LootItemCondition[] out = new LootItemCondition[array.size()];
        for (int i = 0; i < out.length; i++) out[i] = LootItemConditions.fromJson(array.get(i));
        return out;
    }

    private static boolean allPass(LootItemCondition[] conditions, LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return false;
        return true;
    }

    private static int intMember(JsonObject json, String key, int fallback) {
        JsonElement e = json.get(key);
        if (e == null) return fallback;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonParseException("Expected " + key + " to be a number, was " + e);
        return e.getAsInt();
    }

    /** A constant or a uniform {"min", "max"} number. */
    private record Range(float min, float max) {
        static Range fromJson(JsonElement e, float fallback) {
            if (e == null) return new Range(fallback, fallback);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return new Range(e.getAsFloat(), e.getAsFloat());
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                String type = o.has("type") ? o.get("type").getAsString() : "minecraft:uniform";
                if (type.equals("minecraft:constant") || type.equals("constant")) {
                    float v = o.get("value").getAsFloat();
                    return new Range(v, v);
                }
                if ((type.equals("minecraft:uniform") || type.equals("uniform")) && o.has("min") && o.has("max")) {
                    return new Range(o.get("min").getAsFloat(), o.get("max").getAsFloat());
                }
            }
            throw new JsonParseException("Unsupported number provider: " + e);
        }

        int getInt(LootContext context) {
            return Mth.m_216271_(context.m_230907_(), Math.round(min), Math.round(max));
        }

        float getFloat(LootContext context) {
            return min == max ? min : min + context.m_230907_().m_188501_() * (max - min);
        }
    }

    private record Pool(Range rolls, Range bonusRolls, LootItemCondition[] conditions, List<Entry> entries) {
        static Pool fromJson(JsonObject json) {
            if (!json.has("rolls")) throw new JsonParseException("A loot pool needs \"rolls\"");
            List<Entry> entries = new ArrayList<>();
            for (JsonElement e : array(json, "entries")) {
                if (!e.isJsonObject()) throw new JsonParseException("A loot entry must be an object, was " + e);
                entries.add(Entry.fromJson(e.getAsJsonObject()));
            }
            return new Pool(Range.fromJson(json.get("rolls"), 1), Range.fromJson(json.get("bonus_rolls"), 0),
                    readConditions(json), List.copyOf(entries));
        }

        void roll(LootContext context, List<ItemStack> out) {
            if (!allPass(conditions, context)) return;
            int n = rolls.getInt(context) + (int) Math.floor(bonusRolls.getFloat(context) * context.getLuck());
            for (int i = 0; i < n; i++) rollOnce(context, out);
        }

        /** Picks one entry by weight among those whose conditions pass. */
        private void rollOnce(LootContext context, List<ItemStack> out) {
            List<Entry> candidates = new ArrayList<>();
            int total = 0;
            for (Entry e : entries) {
                if (!allPass(e.conditions, context)) continue;
                int w = e.weight(context.getLuck());
                if (w <= 0) continue;
                candidates.add(e);
                total += w;
            }
            if (total <= 0) return;
            int pick = context.m_230907_().m_188503_(total);
            for (Entry e : candidates) {
                pick -= e.weight(context.getLuck());
                if (pick < 0) {
                    e.generate(context, out);
                    return;
                }
            }
        }
    }

    private record Entry(String type, ResourceLocation name, int weight, int quality, LootItemCondition[] conditions) {
        static Entry fromJson(JsonObject json) {
            String type = json.has("type") ? new ResourceLocation(json.get("type").getAsString()).toString() : "";
            if (json.has("functions")) throw new JsonParseException("Loot functions are not supported: " + json);
            ResourceLocation name = null;
            switch (type) {
                case "minecraft:item" -> {
                    name = new ResourceLocation(json.get("name").getAsString());
                    if (!ForgeRegistries.ITEMS.containsKey(name)) throw new JsonParseException("Unknown item: " + name);
                }
                case "minecraft:loot_table" -> name = new ResourceLocation(json.get("name").getAsString());
                case "minecraft:empty" -> { }
                default -> throw new JsonParseException("Unsupported loot entry type \"" + type + "\"");
            }
            return new Entry(type, name, intMember(json, "weight", 1), intMember(json, "quality", 0), readConditions(json));
        }

        /** Weight with luck: weight + quality * luck, rounded down, never below 0. */
        int weight(float luck) {
            return Math.max((int) Math.floor(weight + quality * luck), 0);
        }

        void generate(LootContext context, List<ItemStack> out) {
            switch (type) {
                case "minecraft:item" -> {
                    Item item = ForgeRegistries.ITEMS.getValue(name);
                    out.add(new ItemStack(item));
                }
                case "minecraft:loot_table" -> lootData(context).m_278676_(name).roll(context, out);
                default -> { }
            }
        }
    }
}
