// Stand-in for Minecraft's LootItemConditionType: the registered kind of a loot condition, holding its JSON serializer.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.Serializer;

public class LootItemConditionType {
    private final Serializer<? extends LootItemCondition> serializer;

    public LootItemConditionType(Serializer<? extends LootItemCondition> serializer) { this.serializer = serializer; }

    public Serializer<? extends LootItemCondition> getSerializer() { return serializer; }
}
