// Stand-in for Minecraft's LootContext: one loot roll in progress (params, random, the queried table id as Forge adds).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private final ResourceLocation queriedLootTableId;

    public LootContext(LootParams params, RandomSource random, ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource m_230907_() { return random; } // getRandom

    public ServerLevel getLevel() { return params.getLevel(); }

    public float getLuck() { return params.getLuck(); }

    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
}
