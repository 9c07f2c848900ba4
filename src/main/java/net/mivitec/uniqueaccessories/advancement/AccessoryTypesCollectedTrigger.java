/*
 * Advancement criterion that fires when a player's collected accessory type count reaches a
 * threshold. Deserialisation reads an optional min, defaulting to 1, into an Instance, which
 * writes it back when serialised. trigger passes in the current count, and each listening instance
 * for that player whose min is at or below the count is satisfied.
 */
package net.mivitec.uniqueaccessories.advancement;

import com.google.gson.JsonObject;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class AccessoryTypesCollectedTrigger extends SimpleCriterionTrigger<AccessoryTypesCollectedTrigger.Instance> {
    public static final ResourceLocation ID = new ResourceLocation(UniqueAccessories.MOD_ID, "accessory_types_collected");

    @Override 
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext ctx) {
        // When min is absent it defaults to 1, so the criterion passes once a single accessory
        // type has been seen; a count of 0 never satisfies it.
        int n = json.has("min") ? json.get("min").getAsInt() : 1;
        return new Instance(player, n);
    }

    public void trigger(ServerPlayer player, int currentCount) {
        this.m_66234_(player, inst -> currentCount >= inst.min);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        /**
         * The threshold is compared inclusively with the reported count.
         */
        final int min;
        
        public Instance(ContextAwarePredicate player, int min) {
            super(ID, player);
            this.min = min;
        }

        @Override
        public JsonObject m_7683_(SerializationContext ctx) {
            JsonObject o = super.m_7683_(ctx);
            o.addProperty("min", min);
            return o;
        }
    }
}
