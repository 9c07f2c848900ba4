// Stand-in for Minecraft's SimpleCriterionTrigger: keeps each player's listening criteria and awards those a trigger call matches.
package net.minecraft.advancements.critereon;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<ServerPlayer, Set<Listener<T>>> players = new HashMap<>();

    @Override
    public final void addPlayerListener(ServerPlayer player, Listener<T> listener) {
        players.computeIfAbsent(player, p -> new LinkedHashSet<>()).add(listener);
    }

    @Override
    public final void removePlayerListener(ServerPlayer player, Listener<T> listener) {
        // Here an emptied set stays in the map, while Minecraft removes the player's entry once
        // its last listener is removed.
        players.getOrDefault(player, new LinkedHashSet<>()).remove(listener);
    }

    @Override
    public final void removePlayerListeners(ServerPlayer player) { players.remove(player); }

    @Override
    public final T createInstance(JsonObject json, DeserializationContext context) {
        return m_7214_(json, ContextAwarePredicate.fromJson(json.get("player")), context);
    }

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context); // createInstance

    /** Awards every criterion of this player whose instance passes test and whose player predicate matches. */
    protected void m_66234_(ServerPlayer player, Predicate<T> test) { // trigger
        ServerLevel level = (ServerLevel) player.m_9236_();
        LootContext context = new LootContext(new LootParams.Builder(level).m_287286_(LootContextParams.f_81455_, player)
                .m_287286_(LootContextParams.f_81460_, player.m_20182_()).m_287235_(LootContextParamSets.ADVANCEMENT_ENTITY),
                level.f_46441_, null);
        // collected first: awarding removes listeners
        List<Listener<T>> matched = players.getOrDefault(player, Set.of()).stream()
                .filter(l -> test.test(l.instance()) && l.instance().getPlayerPredicate().matches(context)).toList();
        matched.forEach(Listener::run);
    }
}
