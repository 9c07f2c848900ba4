// Stand-in for Minecraft's CriterionTrigger: a kind of advancement criterion; players' criteria listen to it.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public interface CriterionTrigger<T extends AbstractCriterionTriggerInstance> {
    ResourceLocation m_7295_(); // getId

    void addPlayerListener(ServerPlayer player, Listener<T> listener);

    void removePlayerListener(ServerPlayer player, Listener<T> listener);

    void removePlayerListeners(ServerPlayer player);

    /** Reads a criterion's "conditions" object. */
    T createInstance(JsonObject json, DeserializationContext context);

    /** A player's not-yet-done criterion: when its instance matches, the criterion is awarded. */
    record Listener<T extends AbstractCriterionTriggerInstance>(T instance, Advancement advancement, String criterion, AdvancementTracker tracker) {
        public void run() { tracker.award(advancement, criterion); }
    }
}
