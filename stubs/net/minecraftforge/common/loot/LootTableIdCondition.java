// Stand-in for Forge's LootTableIdCondition (forge:loot_table_id): true when the queried loot table has the given id.
package net.minecraftforge.common.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public record LootTableIdCondition(ResourceLocation targetLootTableId) implements LootItemCondition {
    public static final ResourceLocation ID = new ResourceLocation("forge", "loot_table_id");
    public static final LootItemConditionType TYPE = new LootItemConditionType(new Serializer<LootTableIdCondition>() {
        @Override public void m_6170_(JsonObject json, LootTableIdCondition condition, JsonSerializationContext ctx) {
            json.addProperty("loot_table_id", condition.targetLootTableId.toString());
        }
        @Override public LootTableIdCondition m_7561_(JsonObject json, JsonDeserializationContext ctx) {
            return new LootTableIdCondition(new ResourceLocation(GsonHelper.m_13906_(json, "loot_table_id")));
        }
    });

    @Override
    public LootItemConditionType m_7940_() { return TYPE; }

    @Override
    public boolean test(LootContext context) { return targetLootTableId.equals(context.getQueriedLootTableId()); }
}
