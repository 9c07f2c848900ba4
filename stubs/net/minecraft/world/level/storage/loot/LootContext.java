// Stand-in for Minecraft's LootContext: one loot roll in progress (params, random, the queried table id as Forge adds).
package net.minecraft.world.level.storage.loot;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private final ResourceLocation queriedLootTableId;
    private final Set<LootTable> visiting = new HashSet<>();

    public LootContext(LootParams params, RandomSource random, ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource m_230907_() { // getRandom
        return random;
    }

    public ServerLevel getLevel() {
        return params.getLevel();
    }

    public float getLuck() {
        return params.getLuck();
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    /** Marks a table as being rolled; false if it already is (a loop of nested tables). */
    boolean enter(LootTable table) {
        return visiting.add(table);
    }

    void leave(LootTable table) {
        visiting.remove(table);
    }
}
